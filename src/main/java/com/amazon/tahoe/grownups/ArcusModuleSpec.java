/*
 * Abstract React Native bridge module that declares three Arcus calls. Each takes a Promise
 * through which the subclass returns its result to JavaScript, and initialize also receives a
 * default configuration string.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public abstract class ArcusModuleSpec extends ReactContextBaseJavaModule {
    public ArcusModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void getArcusConfig(Promise promise);

    public abstract void initialize(String defaultConfiguration, Promise promise);

    public abstract void syncArcusConfig(Promise promise);
}
