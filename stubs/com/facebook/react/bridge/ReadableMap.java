// Stand-in for React Native's ReadableMap: a map handed over from JavaScript.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

import java.util.HashMap;

public interface ReadableMap {
    @Nullable
    String getString(String name);

    int getInt(String name);

    HashMap<String, Object> toHashMap();
}
