/*
 * Shared helpers for the module tests. answer turns a promise-taking module method into a blocking
 * call. signIn drives the real sign-in path through NavigationManagerModule and returns the
 * account that other tests compare against.
 */
package com.amazon.tahoe.grownups.auth

import android.app.Activity
import com.amazon.identity.auth.device.api.IdentityService
import com.amazon.identity.auth.device.api.MAPAccountManager
import com.amazon.tahoe.grownups.AppHarness
import com.amazon.tahoe.grownups.KeptPromise
import com.amazon.tahoe.grownups.navigation.NavigationManagerModule
import com.facebook.react.bridge.JavaOnlyMap
import org.robolectric.Robolectric

/** Calls a module's method with a Promise and waits for its answer. */
fun answer(method: (KeptPromise) -> Unit): KeptPromise = KeptPromise().also(method).await()

/**
 * Signs in as JavaScript does, through NavigationManagerModule with an activity at the front, and
 * returns the new account; the sign-in service gives its customer this marketplace when one is named.
 */
fun signIn(pfm: Pfm? = null): String {
    val app = AppHarness.application()
    val navigation: NavigationManagerModule = AppHarness.module("NavigationManagerModule")
    // navigateToSignIn needs a current activity, so a started activity is resumed on the React
    // context first.
    navigation.reactApplicationContext.onHostResume(Robolectric.buildActivity(Activity::class.java).setup().get())
    // check fails the calling test at once if sign-in did not resolve true, rather than letting a
    // later step fail on a null account.
    check(answer { navigation.navigateToSignIn(JavaOnlyMap(), it) }.value == true)
    val account = MAPAccountManager(app).account
    pfm?.let { IdentityService.of(app).setAttribute(account, "PFM", it.id) }
    return account
}
