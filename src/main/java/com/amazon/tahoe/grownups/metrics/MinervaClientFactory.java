package com.amazon.tahoe.grownups.metrics;

import android.content.Context;

/**
 * Holds the Context passed at construction in a public field.
 */
public final class MinervaClientFactory {

    public final Context context;

    static {
        new Companion();
    }

    public MinervaClientFactory(final Context context) {
        this.context = context;
    }

    public static final class Companion {
        private Companion() {}
    }
}
