/*
 * Tests the account module's promise methods, first with no account on the device and then after
 * signIn. Each answer is compared with what TokenManagement, DeviceDataStore or MAPAccountManager
 * report directly for the same account. Every call goes through answer, so resolved results are
 * read from value and rejections from message. Inside each test the signed-out checks must run
 * before signIn, because nothing signs the account out again until signOut's own test.
 */
package com.amazon.tahoe.grownups.auth

import android.os.Bundle
import com.amazon.identity.auth.device.api.DeviceDataStore
import com.amazon.identity.auth.device.api.MAPAccountManager
import com.amazon.identity.auth.device.api.TokenKeys
import com.amazon.identity.auth.device.api.TokenManagement
import com.amazon.tahoe.grownups.AppHarness
import com.amazon.tahoe.grownups.awaitApplicationScope
import com.amazon.tahoe.grownups.util.pfm.PfmManagerModule
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmazonAccountManagerModuleTest {
    private val app = AppHarness.application()
    /**
     * Built once per test. The getDsn test also asks a fresh module(), to show the serial number
     * does not depend on the module instance.
     */
    private val module = module()

    private fun module(): AmazonAccountManagerModule = AppHarness.module("AmazonAccountManagerModule")

    @Test
    fun getAccessTokenResolvesThePackagesTokenOrRejectsWithoutAccount() {
        // With no account the promise rejects, and message carries the module's own text.
        val signedOut = answer(module::getAccessToken)
        assertEquals("Get token failed because current account is null", signedOut.message)

        val account = signIn()
        val token = answer(module::getAccessToken).value
        // The expected token is asked for under the key scoped to this app's package name, and its
        // "value_key" entry must equal what the module resolved.
        val issued = TokenManagement(app)
            .getToken(account, TokenKeys.getAccessTokenKeyForPackage(app.packageName), null, null).get()
        assertEquals(issued.getString("value_key"), token)
    }

    @Test
    fun getAccountResolvesTheSignedInAccountOrNull() {
        val signedOut = answer(module::getAccount)
        // Signed out, getAccount resolves rather than rejects: settled is true and value is null.
        assertTrue(signedOut.settled)
        assertNull(signedOut.value)

        val account = signIn()
        assertEquals(account, answer(module::getAccount).value)
    }

    @Test
    fun getAuthCookiesResolvesTheHostsCookiesOrRejectsWithoutThem() {
        // The last step passes an empty map, showing the cookies do not depend on
        // optionAssocHandler.
        val options = JavaOnlyMap.of("optionAssocHandler", "amzn_grownups")
        val url = "https://www.amazon.co.uk/gp/home?ref=app"

        val signedOut = answer { module.getAuthCookies(url, options, it) }
        assertEquals(
            "Get auth cookies failed, no value with key com.amazon.identity.auth.device.api.cookiekeys.all found in bundle",
            signedOut.message
        )

        val account = signIn()
        val cookies = (answer { module.getAuthCookies(url, options, it) }.value as JavaOnlyArray).toArrayList()
        // The module is given the full URL, while the expected cookies are asked for by bare
        // domain with an empty options Bundle. Equality shows the module looks up the URL's host
        // cookies.
        val issued = TokenManagement(app).getCookies(account, "amazon.co.uk", Bundle(), null).get()
            .getStringArray("com.amazon.identity.auth.device.api.cookiekeys.all")!!.toList()
        assertEquals(2, cookies.size)
        assertEquals(issued, cookies)

        val withoutHandler = answer { module.getAuthCookies(url, JavaOnlyMap(), it) }.value as JavaOnlyArray
        assertEquals(issued, withoutHandler.toArrayList())
    }

    @Test
    fun getDsnResolvesThisInstallsSerialNumber() {
        val dsn = answer(module::getDsn).value as String
        assertTrue(dsn.isNotEmpty())
        assertEquals(DeviceDataStore.getInstance(app).getValue("Device Serial Number"), dsn)
        assertEquals(dsn, answer(module()::getDsn).value)
    }

    @Test
    fun signOutDeregistersAndClearsPreferencesOrRejectsAndKeepsThem() {
        val pfmModule: PfmManagerModule = AppHarness.module("PfmManagerModule")
        // A UK preference is stored, and the application scope is awaited so the write has landed
        // before signOut is tried.
        pfmModule.updatePfm(Pfm.UK.id)
        awaitApplicationScope()

        // With no account registered, signOut rejects and the preference survives: after signing
        // in with DE it still reads UK.
        val failed = answer(module::signOut)
        assertEquals("Sign out failed, (3): 'No account is registered on this device'", failed.message)
        signIn(Pfm.DE)
        assertEquals(Pfm.UK.id, answer(pfmModule::getStoredPfm).value)

        // A successful signOut removes the account and clears the stored preference, so after the
        // next DE sign-in getStoredPfm follows the new account.
        assertEquals(true, answer(module::signOut).value)
        assertNull(MAPAccountManager(app).account)
        signIn(Pfm.DE)
        assertEquals(Pfm.DE.id, answer(pfmModule::getStoredPfm).value)
    }
}
