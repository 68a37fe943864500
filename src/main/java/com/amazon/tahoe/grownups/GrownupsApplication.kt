/*
 * Provides the app's React Native hosts. The injected GrownupsReactNativeHost is wrapped in
 * Dagger's Lazy, so it is only built when reactNativeHost is first read. The reactHost getter
 * takes that host's package list to build a Hermes-backed ReactHostImpl from the bundled JS asset.
 * It stores the result in c_2.b and returns the stored value on later reads. onCreate calls
 * SoLoader.g and turns any IOException from it into an unchecked failure.
 */
package com.amazon.tahoe.grownups

import dagger.Lazy

import com.facebook.react.ReactHost
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.defaults.DefaultComponentsRegistry
import com.facebook.react.defaults.DefaultReactHostDelegate
import com.facebook.react.fabric.ComponentFactory
import com.facebook.react.runtime.ReactHostImpl
import com.facebook.react.runtime.hermes.HermesInstance
import com.facebook.soloader.SoLoader

import dagger.hilt.android.HiltAndroidApp

import com.facebook.react.ReactApplication

import java.io.IOException

import javax.inject.Inject

import l2.c_2

@HiltAndroidApp
class GrownupsApplication : Hilt_GrownupsApplication(), ReactApplication {
    @Inject
    lateinit var grownupsReactNativeHost: Lazy<GrownupsReactNativeHost>

    /**
     * Dagger's Lazy builds the instance on the first get() and returns that same instance on every
     * later read.
     */
    override val reactNativeHost: GrownupsReactNativeHost
        get() = grownupsReactNativeHost.get()

    override val reactHost: ReactHost
        get() {
            val context = this.applicationContext
            val host = reactNativeHost
            require(host is GrownupsReactNativeHost) {
                "You can call getDefaultReactHost only with instances of DefaultReactNativeHost"
            }
            // This runs on every read of reactHost, and it triggers the lazy injection above if
            // reactNativeHost has not been read yet.
            val packages = host.createPackages()
            // The host is built once and then shared
            if (c_2.b == null) {
                // The bundle is read from the APK assets, and the true argument is
                // createAssetLoader's load-synchronously flag.
                val jsBundleLoader = JSBundleLoader.createAssetLoader(context, "assets://" + "index.android.bundle", true)
                val jsRuntimeFactory = HermesInstance(HermesInstance.initHybrid(null))
                // The handler passed last rethrows whatever it receives, so an exception reported
                // through it propagates instead of being swallowed.
                val delegate = DefaultReactHostDelegate(
                    "index",
                    jsBundleLoader,
                    packages,
                    jsRuntimeFactory,
                    { exception: Exception -> throw exception }
                )
                val componentFactory = ComponentFactory()
                // The default components are registered on this factory before ReactHostImpl
                // receives it.
                DefaultComponentsRegistry.register(componentFactory)
                val reactHostImpl = ReactHostImpl(context, delegate, componentFactory, false)
                c_2.b = reactHostImpl
            }
            // The cast holds because the assignment above stores a ReactHostImpl.
            return c_2.b as ReactHost
        }

    override fun onCreate() {
        super.onCreate()
        try {
            SoLoader.g(this, 0)
        } catch (e: IOException) {
            // Wrapping in RuntimeException means a failure here aborts application startup.
            throw RuntimeException(e)
        }
    }
}
