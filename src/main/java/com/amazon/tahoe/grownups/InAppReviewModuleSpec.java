/*
 * Base for a React Native module: subclasses receive the React application context and implement
 * requestReview, which takes a Promise.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public abstract class InAppReviewModuleSpec extends ReactContextBaseJavaModule {
    public InAppReviewModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void requestReview(Promise promise);
}
