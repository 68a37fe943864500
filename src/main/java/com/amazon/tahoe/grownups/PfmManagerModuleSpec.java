/*
 * Declares getStoredPfm, which answers through a promise, and updatePfm, which returns nothing,
 * for a module outside the TurboModule path. Overrides need @ReactMethod to be visible to JS.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public abstract class PfmManagerModuleSpec extends ReactContextBaseJavaModule {
    public PfmManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void getStoredPfm(Promise promise);

    public abstract void updatePfm(String pfm);
}
