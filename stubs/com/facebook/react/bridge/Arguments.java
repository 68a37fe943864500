// Stand-in for React Native's Arguments: makes the maps and arrays a module hands to JavaScript.
package com.facebook.react.bridge;

import java.util.List;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /**
     * Items go in as they are, nested lists and maps included, unlike React Native, which turns
     * them into native arrays and maps.
     */
    public static WritableArray fromList(List<?> list) {
        return JavaOnlyArray.from(list);
    }
}
