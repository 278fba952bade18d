/*
 * Robolectric tests for the face-admin view models, run against StubServerRule. Before each test,
 * user 1 is signed in and placed in community 300 and organization 100. Each step records a
 * LiveData with recorded(), triggers one action and awaits the expected value. The first test
 * chains a lookup by phone, binding a photo to the found user and clearing that user's photos. The
 * second shows how clearing reports once nothing is left.
 */
package com.taltevo.android.vendor.module.aclink.admin.face

import com.taltevo.android.StubServerRule
import com.taltevo.android.vendor.module.aclink.joinCommunityAndOrganization
import com.taltevo.android.vendor.module.aclink.recorded
import com.taltevo.android.vendor.module.aclink.signInUser1
import com.taltevo.android.vendor.module.aclink.viewModel
import com.taltevo.rest.common.TrueOrFalseFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FaceAdminViewModelsTest {
    /**
     * JUnit needs the rule as a public getter, hence the get: use-site target.
     */
    @get:Rule
    val server = StubServerRule()

    @Before
    fun signIn() {
        signInUser1()
        // The orgName asserted for the found user matches the organization name this helper
        // stores.
        joinCommunityAndOrganization()
    }

    @Test
    fun aUserFoundByPhoneGetsAFacePhoto() {
        val entry = viewModel<FaceEntryViewModel>()
        val audited = entry.getSwitch().recorded()
        entry.getConfig()
        // Waits for the switch to turn true before the lookup starts.
        assertTrue(audited.await())

        val user = entry.getUser().recorded()
        val found = entry.getFindUserResult().recorded()
        entry.watch("13800000002")
        val wang = user.await()!!
        assertEquals(listOf(2L, "Taltevo Park Services", "Wang Fang"), listOf(wang.userId, wang.orgName, wang.familyName))
        // An unknown number leaves the user LiveData as it was and reports a failed Result, whose
        // message starts with that phone.
        entry.watch("13999999999")
        assertTrue(found.await { it.isFailure }.exceptionOrNull()!!.message!!.startsWith("no user with phone 13999999999"))

        val bind = viewModel<BindUserViewModel>()
        val bound = bind.getResponse().recorded()
        bind.bindUser("", "face/new.jpg", wang)
        assertEquals(TrueOrFalseFlag.TRUE.code, bound.await())
        bind.bindUser("", "", wang)
        // The predicate is needed because the response LiveData still holds TRUE from the bind
        // above until the new value arrives.
        assertEquals(TrueOrFalseFlag.FALSE.code, bound.await { it == TrueOrFalseFlag.FALSE.code })

        // Unbinding clears the found user's photos (the one in the data and the one just bound).
        val intro = entry.uploadIntro.recorded()
        entry.refresh()
        assertEquals("cleared 2 face photo(s)", intro.await())
    }

    @Test
    fun clearingPhotosSaysHowManyWentElseTheIntro() {
        val entry = viewModel<FaceEntryViewModel>()
        val intro = entry.uploadIntro.recorded()
        entry.refresh()
        // One photo is present at the start, so the first refresh reports 1. The second refresh
        // has nothing to clear and shows the intro text instead.
        assertEquals("cleared 1 face photo(s)", intro.await())
        entry.refresh()
        assertTrue(intro.await { it != "cleared 1 face photo(s)" }.contains("80%"))
    }
}
