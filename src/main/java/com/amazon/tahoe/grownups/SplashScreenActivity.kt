/*
 * Shows a splash screen while React Native start-up is kicked off, then hands over to
 * GrownupsReactActivity. One coroutine runs on the main thread, and only for a ReactApplication
 * with an instance manager. It logs through a_2.b and calls m() at most once, guarded by the
 * manager's v flag. A second coroutine waits splashDelay while the activity is started, then opens
 * the React activity and finishes the splash. Nothing makes the navigation wait for the React
 * context.
 */
package com.amazon.tahoe.grownups

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.facebook.react.bridge.UiThreadUtil

import com.facebook.react.ReactApplication

import androidx.activity.ComponentActivity

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import n1.a_2

class SplashScreenActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this@SplashScreenActivity.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // Not a ReactApplication, or no manager: nothing is started here.
                val app = (application as? ReactApplication)?.reactNativeHost?.reactInstanceManager
                if (app != null) {
                    a_2.b("s", "ReactInstanceManager.createReactContextInBackground()")
                    // This throws unless Dispatchers.Main runs on the UI thread.
                    UiThreadUtil.assertOnUiThread()
                    // Only the first call starts creating the initial context
                    if (!app.v) {
                        // The flag is set before m() runs, so a later splash instance on the same
                        // main thread sees it as true and skips the call.
                        app.v = true
                        app.m()
                    }
                }
            }
        }
        this@SplashScreenActivity.lifecycleScope.launch {
            // The inner job is cancelled when the activity drops below STARTED and restarted on
            // return. Example: leaving after 0.6 s and coming back waits a full second again.
            this@SplashScreenActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    delay(splashDelay)
                    startActivity(Intent(this@SplashScreenActivity, GrownupsReactActivity::class.java))
                    // Finishing drops the splash from the back stack, so Back from the React
                    // activity does not return here.
                    finish()
                }
            }
        }
    }

    companion object {
        private val splashDelay = 1.seconds
    }
}
