// Stand-in for React Native's HermesInstance: the Hermes runtime factory of the new architecture.
// Its native peer does not exist here, so initHybrid answers a plain handle.
package com.facebook.react.runtime.hermes;

import com.facebook.react.runtime.JSRuntimeFactory;

public class HermesInstance extends JSRuntimeFactory {
    public HermesInstance(Object hybridData) {
        super(hybridData);
    }

    public static Object initHybrid(Object reactNativeConfig) {
        return new Object();
    }
}
