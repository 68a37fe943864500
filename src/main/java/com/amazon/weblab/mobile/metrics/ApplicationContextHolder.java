package com.amazon.weblab.mobile.metrics;

import android.content.Context;

/**
 * Holds a reference to the application context.
 */
public abstract class ApplicationContextHolder {
    /**
     * Static and writable from anywhere; it stays null until some caller assigns it.
     */
    public static Context applicationContext;
}
