/*
 * Gives React Native the user's Pfm. updatePfm stores a marketplace id string in a preferences
 * DataStore, and getStoredPfm answers through a Promise. Both launch on the injected application
 * scope, so they return at once and the work finishes later.
 */
package com.amazon.tahoe.grownups.util.pfm

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.amazon.tahoe.grownups.PfmManagerModuleSpec
import com.amazon.tahoe.grownups.auth.AmazonAccountManager
import com.amazon.tahoe.grownups.auth.Pfm
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.model.ReactModuleInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * A ReactNative Native Module for providing access to the [Pfm] for the user.
 *
 * The [Pfm] is first read from the stored `marketplace_id` preference.
 * If none is stored, it is taken from the [AmazonAccountManager].
 */
class PfmManagerModule(
    private val reactContext: ReactApplicationContext,
    private val preferences: DataStore<Preferences>,
    private val amazonAccountManager: AmazonAccountManager,
    private val applicationCoroutineScope: CoroutineScope
) : PfmManagerModuleSpec(reactContext) {
    override fun getName(): String {
        return TAG
    }

    @ReactMethod
    override fun getStoredPfm(promise: Promise) {
        applicationCoroutineScope.launch {
            try {
                // With no primary account, the promise resolves to an empty string, whatever is
                // stored.
                amazonAccountManager.getPrimaryAccount()?.let {

                    // Prioritize stored preferences for PFM over AAs
                    val pfmFromPreferences = pfmFromPreferences()
                    // A stored id takes priority only when Pfm.fromId maps it to a non-null value.
                    // Otherwise the account manager's current Pfm is used.
                    if (pfmFromPreferences != null) {
                        promise.resolve(pfmFromPreferences.id)
                    } else {
                        val currentPfm = amazonAccountManager.getCurrentPfm()
                        // An empty string, not null, tells the caller that no Pfm is known.
                        promise.resolve(currentPfm?.id ?: "")
                    }
                } ?: promise.resolve("")
            } catch (e: Exception) {
                // Any exception from the account manager or the DataStore rejects the promise
                // rather than escaping the coroutine.
                promise.reject(e)
            }
        }
    }

    @ReactMethod
    override fun updatePfm(pfm: String) {
        applicationCoroutineScope.launch {
            // The string is stored as given, without checking whether Pfm.fromId accepts it.
            preferences.edit { prefs ->
                prefs[MARKETPLACE_ID] = pfm
            }
        }
    }

    /**
     * Takes a single snapshot of the current preferences rather than observing later changes.
     */
    private suspend fun pfmFromPreferences() =
        preferences.data.map { prefs ->
            prefs[MARKETPLACE_ID]?.let(Pfm::fromId)
        }.first()

    companion object {
        const val TAG = "PfmManagerModule"
        internal val MARKETPLACE_ID = stringPreferencesKey("marketplace_id")
        // @JvmField makes MODULE_INFO a static field for Java callers.
        @JvmField
        val MODULE_INFO = ReactModuleInfo(
            TAG,
            TAG,
            false,
            false,
            false,
            false
        )
    }

    interface Factory {

    }
}
