/*
 * Registers a TurboModule named PfmManagerModule with a read and a write. getStoredPfm settles a
 * promise that JS awaits, while updatePfm returns nothing, so JS cannot tell when a write has
 * finished before it reads again.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativePfmManagerModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Kept identical to what getName returns, since JS resolves the module by it.
     */
    public static final String NAME = "PfmManagerModule";

    public NativePfmManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "PfmManagerModule";
    }

    @ReactMethod
    public abstract void getStoredPfm(Promise promise);

    /**
     * Takes no promise, so any failure to store stays invisible to JS.
     */
    @ReactMethod
    public abstract void updatePfm(String pfm);
}
