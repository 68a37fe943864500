/*
 * Holds an Android Context in a public final field for later use, and rejects a null context
 * through a Kotlin null check.
 */
package com.amazon.tahoe.grownups.arcus;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class RemoteConfigurationManagerFactory {
    public final Context context;

    public RemoteConfigurationManagerFactory(
            final Context context) {

        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
