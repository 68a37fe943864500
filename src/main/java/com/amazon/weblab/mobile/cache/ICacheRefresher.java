/*
 * A single no-argument method that reports no outcome to its caller.
 */
package com.amazon.weblab.mobile.cache;

/**
 * Starts an update when a cache policy finds an expired assignment.
 */
public interface ICacheRefresher {
    void refresh();
}
