/*
 * Abstract React Native bridge module that fixes the account calls JavaScript can make. Each
 * method returns its result asynchronously through the Promise it receives, so an implementation
 * must settle that promise.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;

public abstract class AmazonAccountManagerModuleSpec extends ReactContextBaseJavaModule {
    public AmazonAccountManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void getAccessToken(Promise promise);

    public abstract void getAccount(Promise promise);

    /**
     * getAuthCookies is the only call here that takes input: a URL and an options map from
     * JavaScript.
     */
    public abstract void getAuthCookies(String url, ReadableMap mapOptions, Promise promise);

    public abstract void getDsn(Promise promise);

    public abstract void signOut(Promise promise);
}
