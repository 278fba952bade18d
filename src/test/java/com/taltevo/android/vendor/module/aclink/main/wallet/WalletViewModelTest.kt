/*
 * Checks the wallet view model's card flow for user 1. refresh is expected to fill cardNo and
 * instanceId for card 61, with canAddPass false. addPass then yields a JWE, and
 * confirmInstanceAddSuccess reports the server's answer. Without a refresh, the confirmation is
 * sent for card 0 and refused.
 */
package com.taltevo.android.vendor.module.aclink.main.wallet

import com.taltevo.android.StubServerRule
import com.taltevo.android.vendor.module.aclink.recorded
import com.taltevo.android.vendor.module.aclink.signInUser1
import com.taltevo.android.vendor.module.aclink.viewModel
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletViewModelTest {
    @get:Rule
    val server = StubServerRule()

    @Before
    fun signIn() = signInUser1()

    @Test
    fun theCardIsShownSignedAndConfirmed() {
        val model = viewModel<WalletViewModel>()
        val cardNo = model.cardNo.recorded()
        val canAdd = model.canAddPass.recorded()
        model.refresh()
        // The expected card number is the hash code of the UTF-8 bytes of a text naming card 61
        // and user 1, written in decimal.
        assertEquals("door card 61 of user 1".encodeUtf8().hashCode().toString(), cardNo.await())
        assertEquals(61L, model.instanceId)
        assertFalse(canAdd.await())

        val jwe = model.jwe.recorded()
        model.addPass()
        // Only the JWE's first segment, up to the first dot, is checked.
        assertTrue(jwe.await()!!.startsWith("eyJhbGciOiJub25lIn0."))

        val added = model.instanceAddSuccess.recorded()
        model.confirmInstanceAddSuccess()
        // The server is expected to answer the confirmation with instance status 1.
        assertEquals(1.toByte(), added.await().getOrThrow().response.instanceResponse.status)
    }

    @Test
    fun anUnknownCardIsRefused() {
        val model = viewModel<WalletViewModel>()
        val added = model.instanceAddSuccess.recorded()
        model.confirmInstanceAddSuccess()
        assertTrue(added.await().exceptionOrNull()!!.message!!.startsWith("no wallet card 0"))
    }
}
