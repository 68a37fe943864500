package com.amazon.tahoe.grownups.auth

import android.app.Activity
import android.os.Bundle
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.amazon.identity.auth.device.api.DeviceDataStore
import com.amazon.identity.auth.device.api.MAPAccountManager
import com.amazon.identity.auth.device.api.TokenKeys
import com.amazon.identity.auth.device.api.TokenManagement
import com.amazon.tahoe.grownups.KeptPromise
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AmazonAccountManagerModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val graph = TestGraph(app)
    private val module = module()

    /** As GrownupsPackage.getModule("AmazonAccountManagerModule", reactContext) builds it. */
    private fun module() = AmazonAccountManagerModule(
        ReactApplicationContext(app), graph.createAmazonAccountManager(), graph.applicationCoroutineScope,
        AmazonAccountParser()
    )

    private fun call(method: (KeptPromise) -> Unit) = KeptPromise().also(method).await()

    private fun signIn(): String = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        graph.createAmazonAccountManager().signIn(activity, Bundle())
        MAPAccountManager(app).account
    }

    @Test
    fun getAccessTokenResolvesThePackagesTokenOrRejectsWithoutAccount() {
        val signedOut = call(module::getAccessToken)
        assertEquals("Get token failed because current account is null", signedOut.message)

        val account = signIn()
        val token = call(module::getAccessToken).value
        val issued = TokenManagement(app)
            .getToken(account, TokenKeys.getAccessTokenKeyForPackage(app.packageName), null, null).get()
        assertEquals(issued.getString("value_key"), token)
    }

    @Test
    fun getAccountResolvesTheSignedInAccountOrNull() {
        val signedOut = call(module::getAccount)
        assertTrue(signedOut.settled)
        assertNull(signedOut.value)

        val account = signIn()
        assertEquals(account, call(module::getAccount).value)
    }

    @Test
    fun getAuthCookiesResolvesTheHostsCookiesOrRejectsWithoutThem() {
        val options = JavaOnlyMap.of("optionAssocHandler", "amzn_grownups")
        val url = "https://www.amazon.co.uk/gp/home?ref=app"

        val signedOut = call { module.getAuthCookies(url, options, it) }
        assertEquals(
            "Get auth cookies failed, no value with key com.amazon.identity.auth.device.api.cookiekeys.all found in bundle",
            signedOut.message
        )

        val account = signIn()
        val cookies = (call { module.getAuthCookies(url, options, it) }.value as JavaOnlyArray).toArrayList()
        val issued = TokenManagement(app).getCookies(account, "amazon.co.uk", Bundle(), null).get()
            .getStringArray("com.amazon.identity.auth.device.api.cookiekeys.all")!!.toList()
        assertEquals(2, cookies.size)
        assertEquals(issued, cookies)
    }

    @Test
    fun getDsnResolvesThisInstallsSerialNumber() {
        val dsn = call(module::getDsn).value as String
        assertTrue(dsn.isNotEmpty())
        assertEquals(DeviceDataStore.getInstance(app).getValue("Device Serial Number"), dsn)
        assertEquals(dsn, call(module()::getDsn).value)
    }

    @Test
    fun signOutDeregistersAndClearsPreferencesOrRejectsAndKeepsThem() {
        val key = stringPreferencesKey("marketplace_id")
        runBlocking { graph.preferences.edit { it[key] = Pfm.UK.id } }

        val failed = call(module::signOut)
        assertEquals("Sign out failed, (3): 'No account is registered on this device'", failed.message)
        assertEquals(Pfm.UK.id, runBlocking { graph.preferences.data.first()[key] })

        signIn()
        assertEquals(true, call(module::signOut).value)
        assertNull(MAPAccountManager(app).account)
        assertTrue(runBlocking { graph.preferences.data.first() }.asMap().isEmpty())
    }
}
