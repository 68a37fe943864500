package com.amazon.tahoe.grownups.auth

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import com.amazon.identity.auth.device.api.CustomerAttributeStore
import com.amazon.identity.auth.device.api.DeviceDataStore
import com.amazon.identity.auth.device.api.MAPAccountManager
import com.amazon.identity.auth.device.api.MultipleAccountManager
import com.amazon.identity.auth.device.api.TokenManagement
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File

/**
 * The singletons the app's graph (SingletonCImpl) hands the account modules, made the same way:
 * the identity SDK objects, the preferences DataStore (PreferencesModule's file and corruption
 * handler), the IO dispatcher and the application scope. To be replaced by the app's own graph.
 */
class TestGraph(private val context: Context) {
    private val mapAccountManager = MAPAccountManager(context)
    private val deviceDataStore = DeviceDataStore.getInstance(context)
    private val multipleAccountManager = MultipleAccountManager(context)
    private val customerAttributeStore = CustomerAttributeStore.getInstance(context)
    private val tokenManagement = TokenManagement(context)

    val preferences = PreferenceDataStoreFactory.create(
        ReplaceFileCorruptionHandler { emptyPreferences() },
        emptyList(),
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    ) { File(context.applicationContext.filesDir, "datastore/user_preferences.preferences_pb") }

    val applicationCoroutineScope =
        CoroutineScope(Dispatchers.Default + SupervisorJob() + CoroutineName("ApplicationCoroutineScope"))

    /** As SingletonCImpl.createAmazonAccountManager: a new manager over the shared singletons. */
    fun createAmazonAccountManager() = AmazonAccountManager(
        mapAccountManager, deviceDataStore, multipleAccountManager, customerAttributeStore,
        context, tokenManagement, preferences, Dispatchers.IO
    )
}
