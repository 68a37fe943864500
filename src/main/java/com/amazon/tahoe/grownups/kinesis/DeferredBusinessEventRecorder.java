package com.amazon.tahoe.grownups.kinesis;

import checks.ChecksKt;

import android.content.Context;

public final class DeferredBusinessEventRecorder {

    /**
     * Never null; the constructor rejects a null context.
     */
    public final Context context;

    public DeferredBusinessEventRecorder(Context context) {
        ChecksKt.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
