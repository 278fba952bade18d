/*
 * Robolectric tests for KeyViewModel and TempAuthResultViewModel, run against StubServerRule with
 * user 1 signed in. Assigning pageAnchor loads a page into keys and sets nextPageAnchor. A null
 * nextPageAnchor marks the last page. setDoorAuthLiteDTO loads one key's detail into the
 * remaining-open count, the remote flag and the customFields property. TempAuthResultViewModel
 * gives either a grant text or a failed Result, and then resets its response.
 */
package com.taltevo.android.vendor.module.aclink.main.key

import com.taltevo.android.StubServerRule
import com.taltevo.android.TestUtil
import com.taltevo.android.vendor.module.aclink.recorded
import com.taltevo.android.vendor.module.aclink.signInUser1
import com.taltevo.android.vendor.module.aclink.viewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyViewModelsTest {
    @get:Rule
    val server = StubServerRule()

    @Before
    fun signIn() = signInUser1()

    @Test
    fun keysArePagedByAnchorAndAKeyShowsItsDetail() {
        val model = viewModel<KeyViewModel>()
        val keys = model.keys.recorded()
        // Assigning the property starts the load, and null means the first page.
        model.pageAnchor = null
        val first = keys.await { it.isNotEmpty() }
        assertEquals(listOf("North Gate", "Lobby turnstile", "Garage door"), first.map { it.doorName })
        assertEquals("top", first[0].groupName)
        assertEquals(34L, model.nextPageAnchor)
        // Anchor 34, taken from the first page, fetches the one remaining key.
        model.pageAnchor = model.nextPageAnchor
        assertEquals(listOf("Bike shed"), keys.await { it.size == 1 }.map { it.doorName })
        assertNull(model.nextPageAnchor)

        val remain = model.openRemainCount.recorded()
        val remote = model.isSupportRemote.recorded()
        model.setDoorAuthLiteDTO(first[1])
        assertEquals(4, remain.await { it != null })
        // The LiveData holds a Byte, so the expected value must be a Byte too. An Int 1 would not
        // equal it.
        assertEquals(1.toByte(), remote.await())
        model.setDoorAuthLiteDTO(first[0])
        // customFields is a plain property, not LiveData, so the test polls until it is filled.
        TestUtil.waitFor { !model.customFields.isNullOrEmpty() }
        assertEquals(listOf("Building" to "B2"), model.customFields!!.map { it.title to it.value })
    }

    @Test
    fun tempAuthResultIsTheGrantOrTheRefusal() {
        val model = viewModel<TempAuthResultViewModel>()
        val response = model.response.recorded()
        val result = model.restResult.recorded()
        model.setAuthId(41)
        assertEquals("Zhang Wei may open North Gate 3 time(s)", response.await())
        model.setAuthId(44)
        assertTrue(result.await { it.isFailure }.exceptionOrNull()!!.message!!.startsWith("no temporary authorization 44"))
        // On failure the response is set back to null, so the earlier grant text does not remain.
        assertNull(response.await { it == null })
    }
}
