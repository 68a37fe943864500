// Stand-in for React Native's WritableArray: an array a module hands to JavaScript.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushMap(ReadableMap value);
}
