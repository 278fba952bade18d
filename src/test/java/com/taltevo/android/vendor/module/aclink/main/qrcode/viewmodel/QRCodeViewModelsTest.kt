/*
 * Checks the two QR-code view models for signed-in user 1 against the server rule. The list model
 * is expected to raise isOver3Minutes on a first refresh, list keys 31 to 33 on pullUp and lower
 * the flag on a second refresh. The detail model gets its key through setDoorAccessQRKeyDTO,
 * parsed from its own data argument, and refresh(true) then yields the key to show.
 */
package com.taltevo.android.vendor.module.aclink.main.qrcode.viewmodel

import com.taltevo.aclink.rest.aclink.DoorAccessQRKeyDTO
import com.taltevo.android.StubServerRule
import com.taltevo.android.vendor.module.aclink.recorded
import com.taltevo.android.vendor.module.aclink.signInUser1
import com.taltevo.android.vendor.module.aclink.viewModel
import com.taltevo.android.volley.vendor.tools.GsonHelper
import okio.ByteString.Companion.decodeBase64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QRCodeViewModelsTest {
    @get:Rule
    val server = StubServerRule()

    @Before
    fun signIn() = signInUser1()

    @Test
    fun qrKeysAreListedAndTheirLoadTimeKept() {
        val model = viewModel<QRCodeViewModel>()
        val over = model.isOver3Minutes.recorded()
        model.refresh()
        assertTrue(over.await())
        val result = model.result.recorded()
        model.pullUp()
        // pullUp is expected to give the keys in authId order: 31, 32, 33.
        assertEquals(listOf(31L, 32L, 33L), result.await().getOrThrow().response.keys.map { it.authId })
        model.refresh()
        // The predicate makes await skip the true value already recorded and wait for a false one.
        assertFalse(over.await { !it })
    }

    @Test
    fun theDetailShowsTheKeysFreshCode() {
        val model = viewModel<QRCodeDetailViewModel>("data" to """{"authId":31,"doorName":"North Gate","doorType":0}""")
        val key = model.refresh().recorded()
        val name = model.name.recorded()
        model.setDoorAccessQRKeyDTO(GsonHelper.fromJson(model.data, DoorAccessQRKeyDTO::class.java))
        model.refresh(true)
        // The predicate skips null values, so only a loaded key is taken.
        val shown = key.await { it != null }
        assertEquals("North Gate", name.await())
        // The fresh code is Base64 text; decoded as UTF-8, it is expected to start with the authId
        // 31, then 1, each followed by a colon.
        assertTrue(shown.qrCodeKey.decodeBase64()!!.utf8().startsWith("31:1:"))

        // The data has doorType 2 and no doorName, so the name shown is expected to come from the
        // server's answer, here Garage door.
        val union = viewModel<QRCodeDetailViewModel>("data" to """{"authId":31,"doorType":2}""")
        val unionKey = union.refresh().recorded()
        union.setDoorAccessQRKeyDTO(GsonHelper.fromJson(union.data, DoorAccessQRKeyDTO::class.java))
        union.refresh(true)
        assertEquals("Garage door", unionKey.await { it != null }.doorName)
    }
}
