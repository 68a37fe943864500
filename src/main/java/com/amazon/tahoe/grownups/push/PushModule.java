/*
 * Stateless singleton with a private constructor and no members beyond INSTANCE.
 */
package com.amazon.tahoe.grownups.push;

public final class PushModule {

    public static final PushModule INSTANCE = new PushModule();

    private PushModule() {}
}
