/*
 * Stateless singleton with a private constructor; it declares no members beyond INSTANCE.
 */
package com.amazon.tahoe.grownups.preferences;

public final class PreferencesModule {
    public static final PreferencesModule INSTANCE = new PreferencesModule();

    private PreferencesModule() {}
}
