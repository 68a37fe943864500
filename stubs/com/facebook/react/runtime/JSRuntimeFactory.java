// Stand-in for React Native's JSRuntimeFactory: makes the JavaScript runtime of the new architecture.
package com.facebook.react.runtime;

public abstract class JSRuntimeFactory {
    /**
     * hybridData is dropped here; React Native keeps it as the native peer.
     */
    protected JSRuntimeFactory(Object hybridData) {
    }
}
