/*
 * Fixes the navigation calls, navigateToSignIn with a map and a promise and reload with no
 * arguments, for a module outside the TurboModule path. Overrides must carry @ReactMethod before
 * JS can reach them.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;

public abstract class NavigationManagerModuleSpec extends ReactContextBaseJavaModule {
    public NavigationManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void navigateToSignIn(ReadableMap readableMap, Promise promise);

    public abstract void reload();
}
