/*
 * Empty singleton holder with one shared INSTANCE and a private constructor.
 */
package com.amazon.tahoe.grownups.coroutines;

public final class CoroutinesModule {
    public static final CoroutinesModule INSTANCE = new CoroutinesModule();

    private CoroutinesModule() {
    }
}
