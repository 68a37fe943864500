/*
 * Creates SaveRecordWorker instances for the worker map that injectWorkManager builds, and is
 * reached through case 41 of the singleton SwitchingProvider. Each create() call pairs the context
 * and parameters it receives with a new business event recorder and the component's IO dispatcher.
 */
package com.amazon.tahoe.grownups;

import androidx.work.ListenableWorker;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.amazon.tahoe.grownups.kinesis.SaveRecordWorker;

import workfactory.WorkerCreator;

class DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$16 implements WorkerCreator {
    public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider;

    public DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$16(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

    @Override
    public final ListenableWorker create(final Context context, final WorkerParameters parameters) {
        // Reads the component through the stored provider, because this class keeps no direct
        // reference to it.
        DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = switchingProvider.singletonCImpl;
        return new SaveRecordWorker(
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.createBusinessEventRecorder(singletonCImpl),
                (CoroutineDispatcher) singletonCImpl.ioDispatcherProvider.get(), context, parameters);
    }
}
