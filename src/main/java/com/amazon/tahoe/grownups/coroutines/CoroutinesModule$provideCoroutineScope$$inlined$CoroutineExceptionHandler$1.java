/*
 * Coroutine exception handler keyed by whatever key its constructor receives. It ignores the
 * context argument and logs each uncaught exception it is given through Log.wtf under a fixed tag.
 */
package com.amazon.tahoe.grownups.coroutines;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutinesModule$provideCoroutineScope$$inlined$CoroutineExceptionHandler$1 extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public CoroutinesModule$provideCoroutineScope$$inlined$CoroutineExceptionHandler$1(CoroutineContext.Key<?> key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        Log.wtf("ApplicationCoroutineScope", "Unhandled exception in application coroutine scope", exception);
    }
}
