/*
 * Supplies the data store file, datastore/user_preferences.preferences_pb under the application
 * context's files directory.
 */
package com.amazon.tahoe.grownups.preferences;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.content.Context;

import java.io.File;

final class PreferencesModule$providePreferencesDataStore$2 extends Lambda<Object> implements Function0<Object> {
    public final Context context;

    public PreferencesModule$providePreferencesDataStore$2(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context appContext = this.context;
        String fileName = "user_preferences".concat(".preferences_pb");
        // PreferenceDataStoreFactory requires the .preferences_pb extension, and going through the
        // application context keeps the path the same whatever context was passed.
        return new File(appContext.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
    }
}
