// Stand-in for Firebase's ExecutorsRegistrar: its shared executors, each made on first use
// (a = background, b = blocking, c = lite).
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import components.LazyValue;

public final class ExecutorsRegistrar {
    public static final LazyValue a = new LazyValue(() -> Executors.newScheduledThreadPool(4));
    public static final LazyValue b = new LazyValue(() -> Executors.newScheduledThreadPool(2));
    public static final LazyValue c = new LazyValue(() -> Executors.newScheduledThreadPool(1));

    private ExecutorsRegistrar() {
    }
}
