/*
 * Empty singleton holder with one shared INSTANCE and a private constructor.
 */
package com.amazon.tahoe.grownups.coroutines;

public final class DispatchersModule {
    public static final DispatchersModule INSTANCE = new DispatchersModule();

    private DispatchersModule() {
    }
}
