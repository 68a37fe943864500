// Stand-in for React Native's ReactContextBaseJavaModule: a native module that holds its context.
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    public final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    public Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }

    /** The constants JavaScript reads from the module; none unless the module has some. */
    public Map<String, Object> getConstants() {
        return null;
    }
}
