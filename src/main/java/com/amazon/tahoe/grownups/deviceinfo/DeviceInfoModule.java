/*
 * React Native module that exposes device facts to JavaScript as constants, plus one callable
 * method. It keeps the React context and a DeviceInfoProvider from construction.
 * getTypedExportedConstants reads six lazy provider values into a map keyed by the public constant
 * names. reportFullyDrawn forwards to the current Activity when one is attached. getName and
 * MODULE_INFO both give the name "DeviceInfoModule".
 */
package com.amazon.tahoe.grownups.deviceinfo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.amazon.tahoe.grownups.DeviceInfoModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.model.ReactModuleInfo;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DeviceInfoModule extends DeviceInfoModuleSpec {
    public static final String APP_BUNDLE_VERSION = "APP_BUNDLE_VERSION";
    public static final String CLIENT_VERSION = "CLIENT_VERSION";
    public static final String FIRST_DAY_OF_WEEK = "FIRST_DAY_OF_WEEK";
    public static final String MODEL_IDENTIFIER = "MODEL_IDENTIFIER";
    public static final String TIME_ZONE = "TIME_ZONE";
    public static final String USER_AGENT = "USER_AGENT";
    public static final Companion Companion = new Companion(0);
    public static final ReactModuleInfo MODULE_INFO = new ReactModuleInfo("DeviceInfoModule", "DeviceInfoModule", false, false, false, false);
    public static final String TAG = "DeviceInfoModule";
    private final DeviceInfoProvider deviceInfoProvider;
    private final ReactApplicationContext reactContext;

    public DeviceInfoModule(ReactApplicationContext reactApplicationContext, DeviceInfoProvider deviceInfoProvider) {
        super(reactApplicationContext);
        Intrinsics.checkNotNullParameter(reactApplicationContext, "reactContext");
        Intrinsics.checkNotNullParameter(deviceInfoProvider, "deviceInfoProvider");
        this.reactContext = reactApplicationContext;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public Map<String, Object> getTypedExportedConstants() {
        // Reading each Lazy computes its value on first use and reuses it afterwards. USER_AGENT
        // is built from the first three values, so it always matches what CLIENT_VERSION,
        // MODEL_IDENTIFIER and APP_BUNDLE_VERSION report.
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair("CLIENT_VERSION", (String) this.deviceInfoProvider.clientVersion.getValue());
        pairs[1] = new Pair("MODEL_IDENTIFIER", (String) this.deviceInfoProvider.modelIdentifier.getValue());
        pairs[2] = new Pair("APP_BUNDLE_VERSION", (String) this.deviceInfoProvider.appBundleVersion.getValue());
        pairs[3] = new Pair("USER_AGENT", (String) this.deviceInfoProvider.userAgent.getValue());
        pairs[4] = new Pair("TIME_ZONE", (String) this.deviceInfoProvider.timeZone.getValue());
        // The provider holds the day as a boxed number, which is unboxed here and reboxed as an
        // Integer, for example 0 when the week starts on Sunday.
        pairs[5] = new Pair("FIRST_DAY_OF_WEEK", Integer.valueOf(((Number) this.deviceInfoProvider.firstDayOfWeek.getValue()).intValue()));
        return MapsKt.mapOf(pairs);
    }

    @Override
    public String getName() {
        return "DeviceInfoModule";
    }

    @Override
    @ReactMethod
    public void reportFullyDrawn() {
        // The React context may have no Activity attached, and in that case the call does nothing
        // instead of failing.
        Activity currentActivity = this.reactContext.getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        currentActivity.reportFullyDrawn();
    }

    public interface Factory {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }
}
