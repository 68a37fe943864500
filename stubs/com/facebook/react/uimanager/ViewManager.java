// Stand-in for React Native's ViewManager: makes and updates the native views of one JS component.
package com.facebook.react.uimanager;

public abstract class ViewManager {
    public abstract String getName();

    /** The module's end-of-life hook, empty unless a view manager overrides it. */
    public void invalidate() {
    }
}
