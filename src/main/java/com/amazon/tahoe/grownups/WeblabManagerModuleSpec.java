/*
 * Declares getWeblabTreatment, which takes three strings, a map and a promise, for a module
 * outside the TurboModule path. Overrides need @ReactMethod before JS can call it.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;

public abstract class WeblabManagerModuleSpec extends ReactContextBaseJavaModule {
    public WeblabManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void getWeblabTreatment(String weblabName, String marketplaceId, String sessionId, ReadableMap readableMap, Promise promise);
}
