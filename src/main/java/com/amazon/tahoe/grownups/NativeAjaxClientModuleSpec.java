/*
 * Registers a TurboModule under the name AjaxClientModule with one abstract fetch that JS can
 * call. An implementation receives the method, path, params map, payload, response type and
 * timeout, and answers only by settling the promise.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeAjaxClientModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Holds the same string that getName returns, and JS finds the module by that string, so the
     * two have to change together.
     */
    public static final String NAME = "AjaxClientModule";

    public NativeAjaxClientModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AjaxClientModule";
    }

    /**
     * The timeout is typed as double because JS numbers cross the bridge as doubles.
     */
    @ReactMethod
    public abstract void fetch(String method, String path, ReadableMap params, String payload, String responseType, double timeout, Promise promise);
}
