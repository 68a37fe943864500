// Stand-in for React Native's JSBundleLoader: where the JavaScript bundle is loaded from.
package com.facebook.react.bridge;

public abstract class JSBundleLoader {
}
