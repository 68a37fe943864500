// Stand-in for React Native's JavaScriptExecutorFactory: makes the engine that runs the bundle.
package com.facebook.react.bridge;

public interface JavaScriptExecutorFactory {
}
