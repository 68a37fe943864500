// Stand-in for React Native's JSCExecutor: the JavaScriptCore engine, whose library SoLoader loads.
package com.facebook.react.jscexecutor;

import com.facebook.soloader.SoLoader;

public final class JSCExecutor {
    private JSCExecutor() {
    }

    public static void loadLibrary() {
        SoLoader.loadLibrary("jscexecutor");
    }
}
