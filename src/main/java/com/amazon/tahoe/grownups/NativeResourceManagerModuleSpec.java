/*
 * Registers a TurboModule named ResourceManagerModule with download and share calls. Each takes
 * two strings and a promise, and it settles the promise when done.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeResourceManagerModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Same string as getName returns; JS finds the module by it.
     */
    public static final String NAME = "ResourceManagerModule";

    public NativeResourceManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ResourceManagerModule";
    }

    /**
     * The bridge passes arguments by position, so the differing parameter names in
     * ResourceManagerModuleSpec do not change how JS calls these methods.
     */
    @ReactMethod
    public abstract void downloadResource(String url, String fileName, Promise promise);

    @ReactMethod
    public abstract void shareResource(String url, String fileName, Promise promise);
}
