// Stand-in for React Native's ReactMarker: start-up timing marks. Nothing listens for them here.
package com.facebook.react.bridge;

public final class ReactMarker {
    private ReactMarker() {
    }

    public static void logMarker(ReactMarkerConstants name) {
    }
}
