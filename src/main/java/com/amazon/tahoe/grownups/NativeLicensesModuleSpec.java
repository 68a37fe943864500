/*
 * Registers a TurboModule named LicensesModule with a single getLicenses call that JS awaits. The
 * implementation must settle the promise or the JS side waits indefinitely.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeLicensesModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Kept equal to the getName literal, which JS uses to find the module.
     */
    public static final String NAME = "LicensesModule";

    public NativeLicensesModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "LicensesModule";
    }

    @ReactMethod
    public abstract void getLicenses(Promise promise);
}
