// Stand-in for React Native's JavaScriptModule: a JavaScript-side module that native code calls.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
