/*
 * Exposes Android logging to React Native JavaScript: each @ReactMethod passes its tag and message
 * unchanged to the android.util.Log call of the matching level.
 */
package com.amazon.tahoe.grownups.util.log;

import android.util.Log;

import com.amazon.tahoe.grownups.LogManagerModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.model.ReactModuleInfo;

public final class LogManagerModule extends LogManagerModuleSpec {
    public static final Companion Companion = new Companion(0);
    /**
     * The module name given here matches the one getName returns.
     */
    public static final ReactModuleInfo MODULE_INFO = new ReactModuleInfo("LogManagerModule", "LogManagerModule", false, false, false, false);
    public static final String TAG = "LogManagerModule";

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }

    public LogManagerModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override
    @ReactMethod
    public void info(String tag, String msg) {
        // The tag comes from the JavaScript caller; TAG is not used by these methods.
        Log.i(tag, msg);
    }

    @Override
    @ReactMethod
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    @ReactMethod
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    @ReactMethod
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public String getName() {
        // The JavaScript side finds this module by this name, so it must stay equal to the name in
        // MODULE_INFO.
        return "LogManagerModule";
    }

    public interface Factory {
    }
}
