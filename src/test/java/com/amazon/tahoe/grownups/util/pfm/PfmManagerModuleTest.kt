/*
 * Tests how the stored-PFM lookup answers: an empty string before any sign-in, then the signed-in
 * account's PFM, and an id stored by updatePfm ahead of the account's.
 */
package com.amazon.tahoe.grownups.util.pfm

import com.amazon.tahoe.grownups.AppHarness
import com.amazon.tahoe.grownups.auth.Pfm
import com.amazon.tahoe.grownups.auth.answer
import com.amazon.tahoe.grownups.auth.signIn
import com.amazon.tahoe.grownups.awaitApplicationScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PfmManagerModuleTest {
    private val module = module()

    private fun module(): PfmManagerModule = AppHarness.module("PfmManagerModule")

    @Test
    fun getStoredPfmPrefersTheStoredIdThenTheAccountsPfm() {
        assertEquals("", answer(module::getStoredPfm).value)

        signIn(Pfm.DE)
        assertEquals(Pfm.DE.id, answer(module::getStoredPfm).value)
    }

    @Test
    fun updatePfmStoresTheIdThatGetStoredPfmThenPrefers() {
        signIn(Pfm.US)
        // A second module from the harness writes the id, and the first module reads it back, so
        // the stored value is shared between instances.
        module().updatePfm(Pfm.JP.id)
        // The write runs on the application scope and is awaited before it is read.
        awaitApplicationScope()
        assertEquals(Pfm.JP.id, answer(module::getStoredPfm).value)
    }
}
