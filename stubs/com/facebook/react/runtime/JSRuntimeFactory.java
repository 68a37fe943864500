// Stand-in for React Native's JSRuntimeFactory: makes the JavaScript runtime of the new architecture.
package com.facebook.react.runtime;

public abstract class JSRuntimeFactory {
    private final Object hybridData;

    protected JSRuntimeFactory(Object hybridData) {
        this.hybridData = hybridData;
    }
}
