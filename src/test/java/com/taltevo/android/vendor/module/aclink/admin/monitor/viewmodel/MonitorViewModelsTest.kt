/*
 * Robolectric tests for MonitorViewModel and RealTimeViewModel, run against StubServerRule with
 * user 1 signed in. The labels LiveData emits one list per page, and setPageAnchor(null) keeps
 * loading until the last page. The alarm status maps a code to a text or to an error message.
 * RealTimeViewModel filters videos by keyword or by the third and fourth parameters. Its privilege
 * LiveData emits a pair of a grant flag and a message.
 */
package com.taltevo.android.vendor.module.aclink.admin.monitor.viewmodel

import com.taltevo.android.StubServerRule
import com.taltevo.android.vendor.module.aclink.joinCommunityAndOrganization
import com.taltevo.android.vendor.module.aclink.recorded
import com.taltevo.android.vendor.module.aclink.signInUser1
import com.taltevo.android.vendor.module.aclink.viewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MonitorViewModelsTest {
    @get:Rule
    val server = StubServerRule()

    @Before
    fun signIn() = signInUser1()

    @Test
    fun labelsArePagedToTheEndAndTheAlarmIsSwitched() {
        // Only this test needs the community and organization caches filled.
        joinCommunityAndOrganization()
        val model = viewModel<MonitorViewModel>()
        val labels = model.getLabels().recorded()
        model.setPageAnchor(null)
        // The last page holds one label, so that emission marks the end of paging. The recorded
        // values then hold both pages in order.
        labels.await { it.size == 1 }
        assertEquals(listOf(listOf("Lobby", "Car park"), listOf("Roof")), labels.values.map { page -> page.map { it.name } })

        val status = model.getWaringStatus().recorded()
        model.setStatus(1)
        assertEquals("alarm on", status.await())
        model.setStatus(5)
        // The predicate skips the earlier "alarm on" value, which stays current until the failure
        // arrives.
        assertTrue(status.await { it != "alarm on" }.startsWith("unknown alarm status 5"))
    }

    @Test
    fun liveVideosAreFilteredAndGatedByPrivilege() {
        val model = viewModel<RealTimeViewModel>()
        val videos = model.videos.recorded()
        model.setParameters("lobby", null, null, null)
        assertEquals(listOf("Lobby east", "Lobby west"), videos.await { it.isNotEmpty() }.map { it.name })
        model.setParameters(null, null, 1, 1)
        assertEquals(listOf("Lobby east"), videos.await { it.size == 1 }.map { it.name })

        val privilege = model.monitorPrivilege.recorded()
        model.setPrivilege(7001, "monitor")
        // For app 7001 the grant flag is true. For 7002 it is false with the message "OK". For the
        // unknown 9999 the message instead starts with an error.
        assertEquals(true, privilege.await().first)
        model.setPrivilege(7002, "monitor")
        assertEquals(false to "OK", privilege.await { !it.first })
        model.setPrivilege(9999, "monitor")
        assertTrue(privilege.await { it.second != "OK" }.second.startsWith("no monitor app 9999"))
    }
}
