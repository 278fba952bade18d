/*
 * Robolectric tests for the access-card view models, run against StubServerRule with user 1 signed
 * in. key builds a UserKeyDTO holding only an authId, a door name and an access rule, and the view
 * model loads the rest of the detail by that authId. KeyViewModel reports the detail over several
 * LiveData values, or a fail string resource for authId 35. RemoteOpenViewModel wraps each result
 * in an event read once through getContenIfNotHandled. OpenDoorLogsViewModel pages logs from the
 * anchor set on its ListDoorAuthCommand.
 */
package com.taltevo.android.vendor.module.aclink.main.ecard.viewmodel

import com.taltevo.aclink.rest.aclink.ListDoorAuthCommand
import com.taltevo.aclink.rest.aclink.key.UserKeyDTO
import com.taltevo.android.StubServerRule
import com.taltevo.android.vendor.module.aclink.R
import com.taltevo.android.vendor.module.aclink.recorded
import com.taltevo.android.vendor.module.aclink.signInUser1
import com.taltevo.android.vendor.module.aclink.viewModel
import com.taltevo.android.volley.vendor.tools.GsonHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ECardViewModelsTest {
    @get:Rule
    val server = StubServerRule()

    @Before
    fun signIn() = signInUser1()

    /**
     * Only authId changes the loaded detail. The door name and access rule are the same for every
     * key.
     */
    private fun key(authId: Long) = GsonHelper.fromJson("""{"authId":$authId,"doorName":"door","authRuleAllowDoorAccess":"all"}""", UserKeyDTO::class.java)

    @Test
    fun keyDetailIsLoadedOrRefused() {
        val model = viewModel<KeyViewModel>()
        val success = model.success.recorded()
        val fail = model.fail.recorded()
        val openMethod = model.openMethod.recorded()
        val actions = model.extraActions.recorded()
        val doorGroup = model.doorGroup.recorded()
        model.setUserKeyDTO(key(31))
        assertTrue(success.await())
        // Open methods arrive as one comma-joined string, after an earlier null value.
        assertEquals("qr,icCard,bt,remote", openMethod.await { it != null })
        assertEquals(listOf("Report a fault"), actions.await { it != null }!!.map { it.name })
        assertTrue(doorGroup.await()!!)
        // getCustomFields is a plain getter, read only after success shows the detail has loaded.
        assertEquals(listOf("Building" to "B2"), model.getCustomFields()!!.map { it.title to it.value })
        model.setUserKeyDTO(key(35))
        // fail carries a string resource id, not text.
        assertEquals(R.string.tip_load_key_detail_fail, fail.await())
    }

    @Test
    fun aRemoteOpenIsLoggedOrRefused() {
        val remote = viewModel<RemoteOpenViewModel>()
        val results = remote.getRemoteOpenResult().recorded()
        remote.remoteOpen(32)
        val opened = results.await()
        // getContenIfNotHandled yields the content the first time the event is read, and
        // getOrThrow unwraps the successful Result.
        assertEquals("Lobby turnstile opened", opened.getContenIfNotHandled()!!.getOrThrow().response)
        remote.remoteOpen(33)
        // Compares by identity so the wait ends only when a new event object replaces the opened
        // one.
        val refused = results.await { it !== opened }.getContenIfNotHandled()!!
        assertTrue(refused.exceptionOrNull()!!.message!!.startsWith("Garage door can't be opened remotely"))

        val logs = viewModel<OpenDoorLogsViewModel>()
        val page = logs.logs.recorded()
        logs.setCommand(ListDoorAuthCommand().also { it.pageAnchor = 53L })
        assertEquals(listOf("remote", "remote"), page.await { it.isNotEmpty() }.map { it.openMethod })
        // Paging from anchor 53 gives logs 53 and 55, both opened remotely.
        assertEquals(listOf(53L, 55L), page.values.last().map { it.id })
    }
}
