// Stand-in for React Native's developer support manager; only its JavaScript reload is used.
package com.facebook.react.devsupport.interfaces;

public interface DevSupportManager {
    void handleReloadJS();
}
