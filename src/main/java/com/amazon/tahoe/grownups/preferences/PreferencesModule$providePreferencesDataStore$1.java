package com.amazon.tahoe.grownups.preferences;

import C6.l_2;

import D6.i_2;

import androidx.datastore.preferences.core.PreferencesFactory;

final class PreferencesModule$providePreferencesDataStore$1 extends i_2 implements l_2 {
    public static final PreferencesModule$providePreferencesDataStore$1 INSTANCE = new PreferencesModule$providePreferencesDataStore$1();

    public PreferencesModule$providePreferencesDataStore$1() {
        super(1);
    }

    @Override
    public final Object d(Object obj) {
        // providePreferencesDataStore() installs this as the corruption handler's producer. It
        // ignores its argument and returns new empty preferences each call.
        return PreferencesFactory.createEmpty();
    }
}
