package com.amazon.tahoe.grownups.coroutines;

import K6.y_2;

import android.util.Log;

import u6.a_2;
import kotlin.coroutines.CoroutineContext;

public final class CoroutinesModule$provideCoroutineScope$$inlined$CoroutineExceptionHandler$1 extends a_2 implements y_2 {

    public CoroutinesModule$provideCoroutineScope$$inlined$CoroutineExceptionHandler$1(CoroutineContext.Key<?> key) {
        super(key);
    }

    /**
     * Only logs the failure at wtf level. The exception is not rethrown, and the context is not
     * used.
     */
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        Log.wtf("ApplicationCoroutineScope", "Unhandled exception in application coroutine scope", exception);
    }
}
