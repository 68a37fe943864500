// Stand-in for React Native's GuardedRunnable: runs runGuarded and hands an exception it throws to
// the exception handler (the given one, or the context's).
package com.facebook.react.bridge;

public abstract class GuardedRunnable implements Runnable {
    private final JSExceptionHandler exceptionHandler;

    public GuardedRunnable(JSExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    public GuardedRunnable(ReactContext reactContext) {
        this(reactContext::handleException);
    }

    @Override
    public final void run() {
        try {
            runGuarded();
        } catch (RuntimeException e) {
            exceptionHandler.handleException(e);
        }
    }

    public abstract void runGuarded();
}
