// Stand-in for React Native's JavaScriptExecutorFactory: makes the engine that would run the bundle.
package com.facebook.react.bridge;

/**
 * No create method here, unlike React Native's factory, which makes the executor.
 */
public interface JavaScriptExecutorFactory {
}
