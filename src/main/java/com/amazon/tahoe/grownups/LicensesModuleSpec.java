/*
 * Declares one getLicenses call for a React Native module; the result reaches the caller by
 * settling the supplied promise, not through a return value.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public abstract class LicensesModuleSpec extends ReactContextBaseJavaModule {
    public LicensesModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void getLicenses(Promise promise);
}
