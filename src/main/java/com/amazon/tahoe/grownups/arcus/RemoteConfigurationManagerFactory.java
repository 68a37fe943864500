package com.amazon.tahoe.grownups.arcus;

import D6.h_2;

import android.content.Context;

/**
 * Keeps the context passed at construction; the final field never changes.
 */
public final class RemoteConfigurationManagerFactory {
    public final Context context;

    public RemoteConfigurationManagerFactory(
            final Context context) {

        h_2.e(context, "context");
        this.context = context;
    }
}
