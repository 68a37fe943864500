/*
 * Fills the injectable fields of a NotificationMessagingService from the singleton component. The
 * push notification manager, the metrics recorder and the push preference manager are built anew
 * on every inject() call. The DataStore and the coroutine scope come from the component's shared
 * providers.
 */
package com.amazon.tahoe.grownups;

import kotlinx.coroutines.CoroutineScope;

import androidx.datastore.core.DataStore;

import com.amazon.tahoe.grownups.push.NotificationMessagingService;
import com.amazon.tahoe.grownups.push.PushPreferenceManager;

final class DaggerGrownupsApplication_HiltComponents_SingletonC$ServiceCImpl
        extends GrownupsApplication_HiltComponents$ServiceC {

    public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerGrownupsApplication_HiltComponents_SingletonC$ServiceCImpl(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final void inject(final NotificationMessagingService service) {
        DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.singletonCImpl;
        // The static helper fetches the messaging instance and the notification manager, and it
        // adds a metrics recorder of its own.
        service.pushNotificationManager =
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.pushNotificationManager(singletonCImpl);
        service.minervaMetricsRecorder = singletonCImpl.createMinervaMetricsRecorder();
        // A new preference manager wraps the preferences DataStore of id 7.
        service.pushPreferenceManager = new PushPreferenceManager(
                (DataStore) singletonCImpl.preferencesDataStoreProvider.get());
        service.applicationCoroutineScope = (CoroutineScope) singletonCImpl.applicationCoroutineScopeProvider.get();
    }
}
