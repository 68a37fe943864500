// Stand-in for React Native's HermesExecutor: the Hermes engine, whose library SoLoader loads.
package com.facebook.hermes.reactexecutor;

import com.facebook.soloader.SoLoader;

public final class HermesExecutor {
    private HermesExecutor() {
    }

    public static void loadLibrary() {
        SoLoader.loadLibrary("hermes");
        SoLoader.loadLibrary("hermes_executor");
    }
}
