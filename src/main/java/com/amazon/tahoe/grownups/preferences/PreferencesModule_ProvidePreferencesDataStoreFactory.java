/*
 * Builds the preferences DataStore from three pieces: a corruption handler that swaps a broken
 * file for empty preferences, the file supplier for user_preferences, and a coroutine scope on the
 * IO dispatcher. No migrations run.
 */
package com.amazon.tahoe.grownups.preferences;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import dagger.internal.Factory;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class PreferencesModule_ProvidePreferencesDataStoreFactory implements Factory<Object> {

    /**
     * Each call creates a new store on the same file; DataStore allows only one active instance
     * per file in a process, so callers must create it once and share it.
     */
    public static DataStore providePreferencesDataStore(Context context) {
        PreferencesModule$providePreferencesDataStore$1 produceNewData = PreferencesModule$providePreferencesDataStore$1.INSTANCE;
        ReplaceFileCorruptionHandler corruptionHandler = new ReplaceFileCorruptionHandler(produceNewData);
        PreferencesModule$providePreferencesDataStore$2 produceFile = new PreferencesModule$providePreferencesDataStore$2(context);
        List migrations = CollectionsKt.emptyList();
        // The data store runs on its own scope built from the dispatcher and a fresh job.
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Each call makes a new job, so stores from separate calls never share a scope.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        // The supervisor job keeps one failed child coroutine from cancelling the whole scope.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
        return PreferenceDataStoreFactory.INSTANCE.create(corruptionHandler, migrations, scope, (Function0) produceFile);
    }
}
