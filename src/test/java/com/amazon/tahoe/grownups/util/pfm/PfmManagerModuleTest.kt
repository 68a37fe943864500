package com.amazon.tahoe.grownups.util.pfm

import android.app.Activity
import android.os.Bundle
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.amazon.identity.auth.device.api.IdentityService
import com.amazon.identity.auth.device.api.MAPAccountManager
import com.amazon.tahoe.grownups.KeptPromise
import com.amazon.tahoe.grownups.auth.Pfm
import com.amazon.tahoe.grownups.auth.TestGraph
import com.facebook.react.bridge.ReactApplicationContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PfmManagerModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val graph = TestGraph(app)
    private val module = module()
    private val marketplaceId = stringPreferencesKey("marketplace_id")

    /** As GrownupsPackage.getModule("PfmManagerModule", reactContext) builds it. */
    private fun module() = PfmManagerModule(
        ReactApplicationContext(app), graph.preferences, graph.createAmazonAccountManager(),
        graph.applicationCoroutineScope
    )

    private fun storedPfm() = KeptPromise().also(module::getStoredPfm).await().value

    private fun signIn(): String = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        graph.createAmazonAccountManager().signIn(activity, Bundle())
        MAPAccountManager(app).account
    }

    @Test
    fun getStoredPfmPrefersTheStoredIdThenTheAccountsPfm() {
        runBlocking { graph.preferences.edit { it[marketplaceId] = Pfm.UK.id } }
        assertEquals("", storedPfm())

        val account = signIn()
        IdentityService.of(app).setAttribute(account, "PFM", Pfm.DE.id)
        assertEquals(Pfm.UK.id, storedPfm())

        runBlocking { graph.preferences.edit { it[marketplaceId] = "unknown" } }
        assertEquals(Pfm.DE.id, storedPfm())
    }

    @Test
    fun updatePfmStoresTheIdThatGetStoredPfmThenReturns() {
        val account = signIn()
        IdentityService.of(app).setAttribute(account, "PFM", Pfm.US.id)

        module.updatePfm(Pfm.JP.id)
        runBlocking { withTimeout(5000) { graph.preferences.data.first { it[marketplaceId] == Pfm.JP.id } } }
        assertEquals(Pfm.JP.id, storedPfm())
    }
}
