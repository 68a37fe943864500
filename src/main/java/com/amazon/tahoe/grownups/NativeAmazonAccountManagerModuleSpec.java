/*
 * Registers a TurboModule named AmazonAccountManagerModule that exposes five account calls to JS.
 * Every call takes a promise, so each result or failure reaches JS asynchronously rather than as a
 * return value. A concrete subclass supplies all five bodies, while this class fixes only the name
 * and the signatures.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeAmazonAccountManagerModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Matches the literal returned by getName; JS resolves the module by this name.
     */
    public static final String NAME = "AmazonAccountManagerModule";

    public NativeAmazonAccountManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AmazonAccountManagerModule";
    }

    @ReactMethod
    public abstract void getAccessToken(Promise promise);

    @ReactMethod
    public abstract void getAccount(Promise promise);

    /**
     * The only call here with inputs besides the promise: a URL string and a map of options, both
     * passed through to the implementation as given.
     */
    @ReactMethod
    public abstract void getAuthCookies(String url, ReadableMap readableMap, Promise promise);

    @ReactMethod
    public abstract void getDsn(Promise promise);

    /**
     * Like every other call in this module, signOut reports completion only through its promise.
     */
    @ReactMethod
    public abstract void signOut(Promise promise);
}
