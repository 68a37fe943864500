/*
 * Registers a TurboModule named WeblabManagerModule with one getWeblabTreatment call. It takes
 * three strings and a map, and the treatment reaches JS only through the promise, which the
 * implementation settles.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeWeblabManagerModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Kept equal to the getName literal, since JS resolves the module by this name.
     */
    public static final String NAME = "WeblabManagerModule";

    public NativeWeblabManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "WeblabManagerModule";
    }

    /**
     * The map is a ReadableMap, readable during the call, and the promise must be settled or the
     * JS await never completes.
     */
    @ReactMethod
    public abstract void getWeblabTreatment(String weblabName, String marketplaceId, String sessionId, ReadableMap readableMap, Promise promise);
}
