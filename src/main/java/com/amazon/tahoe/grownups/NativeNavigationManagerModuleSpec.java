/*
 * Registers a TurboModule named NavigationManagerModule with two calls: navigateToSignIn, which
 * settles a promise, and reload, which returns nothing. JS can await the first but receives no
 * outcome from the second.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeNavigationManagerModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Same value as getName returns; JS finds the module by this name.
     */
    public static final String NAME = "NavigationManagerModule";

    public NativeNavigationManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NavigationManagerModule";
    }

    /**
     * The options map is passed through unchanged, and the outcome comes back only through the
     * promise.
     */
    @ReactMethod
    public abstract void navigateToSignIn(ReadableMap readableMap, Promise promise);

    /**
     * Takes no promise, so JS gets no confirmation that the reload happened.
     */
    @ReactMethod
    public abstract void reload();
}
