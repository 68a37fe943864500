/*
 * Reads and writes per-topic on/off flags in a preferences DataStore, each stored as a boolean
 * under a key built from the topic name.
 */
package com.amazon.tahoe.grownups.push

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

class PushPreferenceManager(
    private val preferences: DataStore<Preferences>
) {

    /**
     * Returns null when the flag has never been set for this name.
     */
    suspend fun getSubTopicEnabled(name: String) =
        preferences.data.first()[booleanPreferencesKey("push-preference:$name")]

    suspend fun setSubTopicEnabled(name: String, enabled: Boolean) =
        preferences.edit { prefs -> prefs[booleanPreferencesKey("push-preference:$name")] = enabled }
}
