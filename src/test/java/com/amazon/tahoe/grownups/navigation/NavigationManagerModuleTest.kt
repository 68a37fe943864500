/*
 * Tests NavigationManagerModule's sign-in and reload, and the option mapping in
 * AmazonAccountParser. options mirrors what JavaScript sends for one marketplace. Sign-in needs a
 * current activity on the React context. reload is checked against the React instance manager's
 * current context, which is replaced only when an activity is present.
 */
package com.amazon.tahoe.grownups.navigation

import android.app.Activity
import android.os.Looper
import android.util.Log
import com.amazon.identity.auth.device.api.MAPAccountManager
import com.amazon.tahoe.grownups.AppHarness
import com.amazon.tahoe.grownups.auth.AmazonAccountParser
import com.amazon.tahoe.grownups.auth.answer
import com.facebook.react.bridge.JavaOnlyMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NavigationManagerModuleTest {
    private val app = AppHarness.application()
    private val module = module()
    private val options = JavaOnlyMap.of(
        "keyRegistrationDomain", "www.amazon.co.uk",
        "keySignInEndpoint", "https://www.amazon.co.uk/ap/signin",
        "keyRegistrationCookieDomain", ".amazon.co.uk",
        "keyMarketPlaceDomain", "amazon.co.uk",
        "optionAssocHandler", "amzn_grownups_uk"
    )

    private fun module(): NavigationManagerModule = AppHarness.module("NavigationManagerModule")

    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun navigateToSignInSignsInThroughTheCurrentActivity() {
        module.reactApplicationContext.onHostResume(activity())

        assertEquals(true, answer { module.navigateToSignIn(options, it) }.value)
        assertNotNull(MAPAccountManager(app).account)
    }

    @Test
    fun navigateToSignInRejectsWithTheCodeWhenSignInIsCancelled() {
        val activity = activity()
        // The activity is finished before it becomes current, so sign-in reports the page as
        // closed and rejects with code 1.
        activity.finish()
        module.reactApplicationContext.onHostResume(activity)

        val cancelled = answer { module.navigateToSignIn(options, it) }
        assertEquals("1", cancelled.code)
        // The message carries the code and the sign-in error text in the form "(code): 'text'".
        assertEquals("Sign in canceled, (1): 'The sign-in page was closed before sign-in finished'", cancelled.message)
        assertNull(MAPAccountManager(app).account)
    }

    @Test
    fun buildAuthOptionsPutsEachOptionUnderItsSignInKey() {
        // Each option goes under its sign-in key. The marketplace domain goes into a nested
        // bundle, and the assoc handler goes into the request parameters bundle.
        val bundle = AmazonAccountParser().buildAuthOptions(options)

        assertEquals("www.amazon.co.uk", bundle.getString("registration_domain"))
        assertEquals("https://www.amazon.co.uk/ap/signin", bundle.getString("key_sign_in_full_endpoint"))
        assertEquals(".amazon.co.uk", bundle.getString("key_registration_cookie_domain"))
        assertEquals("amazon.co.uk", bundle.getBundle("marketplace_bundle")!!.getString("marketplace_domain"))
        val parameters = bundle.getBundle("com.amazon.identity.ap.request.parameters")!!
        assertEquals("amzn_grownups_uk", parameters.getString("openid.assoc_handle"))
        // With no page id among the options, pageId holds the string "null", not an absent value.
        assertEquals("null", parameters.getString("pageId"))
    }

    @Test
    fun reloadRecreatesTheReactContextOrOnlyWarnsWithoutActivity() {
        val instanceManager = app.reactNativeHost.reactInstanceManager
        // A first context is built and the main looper idled, so the context exists before reload
        // is tried.
        instanceManager.createReactContextInBackground()
        shadowOf(Looper.getMainLooper()).idle()
        val first = instanceManager.currentReactContext
        // Logs are cleared so that only reload's warning is matched.
        ShadowLog.clear()

        module.reload()
        shadowOf(Looper.getMainLooper()).idle()
        // Without an activity, reload keeps the same context and logs one warning.
        assertSame(first, instanceManager.currentReactContext)
        assertEquals(
            listOf("Unable to reload; activity not found"),
            ShadowLog.getLogsForTag("NavigationManagerModule").filter { it.type == Log.WARN }.map { it.msg }
        )

        module.reactApplicationContext.onHostResume(activity())
        module.reload()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(instanceManager.currentReactContext)
        // With a resumed activity, reload builds a new context in place of the first.
        assertNotSame(first, instanceManager.currentReactContext)
    }
}
