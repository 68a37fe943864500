/*
 * Declares download and share calls that take two strings and a promise each, for a module outside
 * the TurboModule path. Overrides need @ReactMethod before JS can invoke them.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public abstract class ResourceManagerModuleSpec extends ReactContextBaseJavaModule {
    public ResourceManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void downloadResource(String name, String resource, Promise promise);

    /**
     * Names differ from the TurboModule spec, but arguments cross the bridge by position.
     */
    public abstract void shareResource(String promptTitleResource, String resource, Promise promise);
}
