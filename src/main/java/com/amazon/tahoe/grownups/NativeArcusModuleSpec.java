/*
 * Registers a TurboModule named ArcusModule with three promise-settling calls: initialize,
 * getArcusConfig and syncArcusConfig. Because each call returns a promise, JS can await them in
 * whatever order it needs. This class imposes no ordering between them.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeArcusModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Equal to the getName literal; JS uses this name to find the module.
     */
    public static final String NAME = "ArcusModule";

    public NativeArcusModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ArcusModule";
    }

    @ReactMethod
    public abstract void getArcusConfig(Promise promise);

    /**
     * The only call that passes an argument besides the promise, an endpoint string handed to the
     * implementation unchanged.
     */
    @ReactMethod
    public abstract void initialize(String endPoint, Promise promise);

    @ReactMethod
    public abstract void syncArcusConfig(Promise promise);
}
