package com.amazon.tahoe.grownups.preferences;

import K6.D_2;
import K6.L_2;
import K6.y0_2;

import P5.b_2;

import R6.e_2;

import T.O_2;

import X.d_2;

import android.content.Context;

import e5.c_2;

import java.util.List;

import r3.a_2;

import r6.q;

import y7.x_2;

public abstract class PreferencesModule_ProvidePreferencesDataStoreFactory implements b_2 {

    public static d_2 create(Context context) {
        Object corruptionHandlerCompanion = c_2.b;
        PreferencesModule$providePreferencesDataStore$1 produceNewData = PreferencesModule$providePreferencesDataStore$1.INSTANCE;
        c_2 corruptionHandler = new c_2();
        corruptionHandler.a = produceNewData;
        PreferencesModule$providePreferencesDataStore$2 produceFile = new PreferencesModule$providePreferencesDataStore$2(context);
        q migrations = q.a;
        // The data store runs on its own scope built from the dispatcher and a fresh job.
        e_2 dispatcher = L_2.c;
        // Each call makes a new job, so stores from separate create() calls never share a scope.
        y0_2 job = D_2.d();
        P6.e_2 scope = D_2.b(a_2.F(dispatcher, job));
        Object storageCompanion = V.e_2.e;
        x_2 fileSystem = y7.q.a;
        X.e_2 producePath = new X.e_2(0, produceFile);
        V.e_2 storage = new V.e_2(fileSystem, producePath);
        // The migrations value is wrapped as the only initializer, paired with a null second
        // argument.
        List initializers = A1.b_2.q(new T.d_2(migrations, null));
        O_2 dataStore = new O_2(storage, initializers, corruptionHandler, scope);
        d_2 preferencesDataStore = new d_2(dataStore);
        // The store is wrapped in d_2 twice, and callers receive the outer wrapper.
        return new d_2(preferencesDataStore);
    }
}
