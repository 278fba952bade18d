/*
 * Checks that the remote-open view model lists, filters and opens doors for signed-in user 1.
 * pullUp without a keyword is expected to list three doors in one page, leaving isLoadMore false,
 * and the keyword Bike is expected to leave only the bike shed. remoteOpen reports through
 * remoteOpenMsg.
 */
package com.taltevo.android.vendor.module.aclink.main.remote

import com.taltevo.android.StubServerRule
import com.taltevo.android.vendor.module.aclink.recorded
import com.taltevo.android.vendor.module.aclink.signInUser1
import com.taltevo.android.vendor.module.aclink.viewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteViewModelTest {
    @get:Rule
    val server = StubServerRule()

    @Before
    fun signIn() = signInUser1()

    @Test
    fun remoteDoorsAreSearchedAndOpened() {
        val model = viewModel<RemoteViewModel>()
        val data = model.data.recorded()
        model.pullUp()
        assertEquals(listOf("Lobby turnstile", "Bike shed", "North Gate"),
            data.await { it.getOrNull()!!.isNotEmpty() }.getOrThrow().map { it.doorName })
        assertFalse(model.isLoadMore)
        model.pullUp(keyword = "Bike")
        assertEquals(listOf("Bike shed"), data.await { it.getOrNull()!!.size == 1 }.getOrThrow().map { it.doorName })

        val message = model.remoteOpenMsg.recorded()
        // Door 34 opens, while door 33 is expected to be refused with a message naming the garage
        // door.
        model.remoteOpen(34)
        assertEquals("Bike shed opened", message.await())
        model.remoteOpen(33)
        // The predicate skips the success message still held and waits for the refusal of door 33.
        assertTrue(message.await { it != "Bike shed opened" }.startsWith("Garage door can't be opened remotely"))
    }
}
