// Stand-in for React Native's ReactNativeHost: holds the application's React instance manager.
package com.facebook.react;

import app.react.InstanceManager;

public abstract class ReactNativeHost {
    /**
     * Abstract here, unlike React Native, whose host builds its instance manager on first call.
     */
    public abstract InstanceManager getReactInstanceManager();
}
