/*
 * Checks the temporary-authorization and open-door-log view models for user 1.
 * TempAuthRecordViewModel loads a list through setCommand. The detail model is given one record as
 * JSON through setData and revokes it with cancel, after which a fresh setCommand list no longer
 * holds that record. OpenDoorRecordViewModel pages by putting its own nextPageAnchor into the next
 * command.
 */
package com.taltevo.android.vendor.module.aclink.main.setting.viewmodel

import com.taltevo.aclink.rest.aclink.ListDoorAuthCommand
import com.taltevo.android.StubServerRule
import com.taltevo.android.vendor.module.aclink.recorded
import com.taltevo.android.vendor.module.aclink.signInUser1
import com.taltevo.android.vendor.module.aclink.viewModel
import com.taltevo.android.volley.vendor.tools.GsonHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingViewModelsTest {
    @get:Rule
    val server = StubServerRule()

    @Before
    fun signIn() = signInUser1()

    @Test
    fun aRevokedAuthorizationIsGoneFromTheNextList() {
        val records = viewModel<TempAuthRecordViewModel>()
        val logs = records.logs.recorded()
        records.setCommand(ListDoorAuthCommand())
        val first = logs.await { it.getOrNull()!!.isNotEmpty() }.getOrThrow()
        assertEquals(listOf(41L, 42L), first.map { it.id })
        // Records 41 and 42 are only the first page, so more are expected.
        assertTrue(records.isLoadMore)

        // The detail starts with null data; setData below gives it the second record, id 42.
        val detail = viewModel<TempAuthRecordDetailViewModel>("data" to null)
        val phone = detail.areaCodeAndPhone.recorded()
        val desc = detail.desc.recorded()
        val response = detail.response.recorded()
        val result = detail.result.recorded()
        detail.setData(GsonHelper.toJson(first[1]))
        // The phone text joins area code and number; await skips any value still containing null,
        // so only the full text is taken.
        assertEquals("+86 13900000004", phone.await { !it.contains("null") })
        assertEquals("未设置", desc.await())
        detail.cancel()
        assertTrue(response.await())

        records.setCommand(ListDoorAuthCommand())
        // After the revoke, 42 is gone and 43 takes its place; await waits for an id list that
        // differs from the first page.
        assertEquals(listOf(41L, 43L), logs.await { it.getOrNull()!!.map { d -> d.id } != first.map { d -> d.id } }.getOrThrow().map { it.id })
        detail.cancel()
        // A second cancel of the same record is expected to fail, as the server no longer knows
        // authorization 42.
        assertTrue(result.await { it.isFailure }.exceptionOrNull()!!.message!!.startsWith("no temporary authorization 42"))
    }

    @Test
    fun openDoorLogsFollowTheAnchor() {
        val model = viewModel<OpenDoorRecordViewModel>()
        val logs = model.logs.recorded()
        model.setCommand(ListDoorAuthCommand())
        assertEquals(listOf("bluetooth", "qr"), logs.await { it.getOrNull()!!.isNotEmpty() }.getOrThrow().map { it.openMethod })
        // The next page is requested with the anchor the first answer left in nextPageAnchor. It
        // holds only record 53 and is the last page.
        model.setCommand(ListDoorAuthCommand().also { it.pageAnchor = model.nextPageAnchor })
        assertEquals(listOf(53L), logs.await { it.getOrNull()!!.size == 1 }.getOrThrow().map { it.id })
        assertFalse(model.isLoadMore)
    }
}
