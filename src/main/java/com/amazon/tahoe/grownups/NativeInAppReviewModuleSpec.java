/*
 * Registers a TurboModule named InAppReviewModule with one requestReview call. The result reaches
 * JS only through the promise, which the implementation resolves or rejects.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeInAppReviewModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Same string as getName returns; JS resolves the module by this name.
     */
    public static final String NAME = "InAppReviewModule";

    public NativeInAppReviewModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "InAppReviewModule";
    }

    @ReactMethod
    public abstract void requestReview(Promise promise);
}
