package com.amazon.tahoe.grownups.preferences;

import C6.a_2;

import D6.i_2;

import android.content.Context;

import java.io.File;

final class PreferencesModule$providePreferencesDataStore$2 extends i_2 implements a_2 {
    public final Context context;

    public PreferencesModule$providePreferencesDataStore$2(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context appContext = this.context;
        String fileName = "user_preferences".concat(".preferences_pb");
        // The path resolves to filesDir/datastore/user_preferences.preferences_pb of the
        // application context. It is therefore the same whatever Context was passed in.
        return new File(appContext.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
    }
}
