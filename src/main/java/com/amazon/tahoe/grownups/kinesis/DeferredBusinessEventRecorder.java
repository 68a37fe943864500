/*
 * Holds a Context supplied at construction; the constructor throws if it is null, and nothing else
 * happens.
 */
package com.amazon.tahoe.grownups.kinesis;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class DeferredBusinessEventRecorder {

    public final Context context;

    public DeferredBusinessEventRecorder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
