/*
 * Abstract React Native bridge module that declares a single native fetch call. The subclass sends
 * the outcome back to JavaScript by resolving or rejecting the Promise passed last.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;

public abstract class AjaxClientModuleSpec extends ReactContextBaseJavaModule {
    public AjaxClientModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * timeout is a double because JavaScript numbers cross the bridge as doubles.
     */
    public abstract void fetch(String url, String endpoint, ReadableMap mapOptions, String method, String payload, double timeout, Promise promise);
}
