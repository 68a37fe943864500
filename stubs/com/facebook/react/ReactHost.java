// Stand-in for React Native's ReactHost: the host of the new (bridgeless) architecture.
package com.facebook.react;

/**
 * No methods here, unlike React Native's ReactHost, which can start, reload and destroy the
 * instance.
 */
public interface ReactHost {
}
