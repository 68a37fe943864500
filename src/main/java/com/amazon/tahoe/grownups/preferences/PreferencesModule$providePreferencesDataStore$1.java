package com.amazon.tahoe.grownups.preferences;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import androidx.datastore.preferences.core.PreferencesFactory;

final class PreferencesModule$providePreferencesDataStore$1 extends Lambda<Object> implements Function1<Object, Object> {
    public static final PreferencesModule$providePreferencesDataStore$1 INSTANCE = new PreferencesModule$providePreferencesDataStore$1();

    public PreferencesModule$providePreferencesDataStore$1() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // providePreferencesDataStore() installs this as the corruption handler's producer. It
        // ignores its argument and returns new empty preferences each call.
        return PreferencesFactory.createEmpty();
    }
}
