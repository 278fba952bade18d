/*
 * Robolectric tests for the face-photo view models, run against StubServerRule with user 1 signed
 * in. DeletePhotoViewModel answers TRUE for the first delete of photo 2 and FALSE for a repeat.
 * FaceCommunityViewModel derives its sync status, avatar path, upload time and intro from the
 * photo DTO given to setFacialRecognitionPhotoByUserDTO. The status also depends on flags stored
 * in the MMKV instance "aclink", and the intro is written back there. Each later call re-derives
 * the status, so the tests await the new code with a predicate.
 */
package com.taltevo.android.vendor.module.aclink.main.face.viewmodel

import com.taltevo.aclink.rest.aclink.FaceSyncStatus
import com.taltevo.aclink.rest.aclink.FacialRecognitionPhotoByUserDTO
import com.taltevo.android.StubServerRule
import com.taltevo.android.utils.Utils
import com.taltevo.android.vendor.module.aclink.recorded
import com.taltevo.android.vendor.module.aclink.signInUser1
import com.taltevo.android.vendor.module.aclink.viewModel
import com.taltevo.android.volley.vendor.tools.GsonHelper
import com.taltevo.rest.common.TrueOrFalseFlag
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FaceViewModelsTest {
    @get:Rule
    val server = StubServerRule()

    @Before
    fun signIn() = signInUser1()

    @Test
    fun aPhotoIsDeletedOnceThenRefused() {
        val model = viewModel<DeletePhotoViewModel>()
        val result = model.getDeleteResult().recorded()
        model.deletePhoto(2)
        assertEquals(TrueOrFalseFlag.TRUE.code, result.await())
        model.deletePhoto(2)
        assertEquals(TrueOrFalseFlag.FALSE.code, result.await { it == TrueOrFalseFlag.FALSE.code })
    }

    /**
     * Parses a photo DTO from inline JSON.
     */
    private fun photos(json: String) = GsonHelper.fromJson(json, FacialRecognitionPhotoByUserDTO::class.java)

    @Test
    fun syncStatusFollowsTheAuditAndTheStoredFlags() {
        val model = viewModel<FaceCommunityViewModel>()
        val status = model.getSyncStatus().recorded()
        val avatar = model.getAvatar().recorded()
        val time = model.getUploadTime().recorded()
        val intro = model.getUploadIntro().recorded()
        model.setFacialRecognitionPhotoByUserDTO(photos(
            """{"hasFaceAuth":1,"uploadIntro":"Face the camera","listPhoto":[{"status":1,"photoInfos":{"path":"face/1.jpg","createTime":1733000000000}}]}"""))
        assertEquals(FaceSyncStatus.AUDITING.code, status.await())
        assertEquals("face/1.jpg", avatar.await())
        // Both sides use the same formatter, so the check holds in any time zone. endsWith allows
        // text before the formatted time.
        assertTrue(time.await().endsWith(Utils.DateTimeUtils.formatDate(1733000000000L, "MM-dd HH:mm")))
        assertEquals("Face the camera", intro.await())
        // The intro is also persisted under "uploadIntro" in the "aclink" MMKV instance.
        assertEquals("Face the camera", MMKV.mmkvWithID("aclink").decodeString("uploadIntro", null))

        MMKV.mmkvWithID("aclink").encode("is_face_timeout", true)
        // Sets the view model's own current DTO again, so only the stored timeout flag differs
        // from the first call.
        model.setFacialRecognitionPhotoByUserDTO(model.getFacialRecognitionPhotoByUserDTO())
        assertEquals(FaceSyncStatus.TIMEOUT.code, status.await { it == FaceSyncStatus.TIMEOUT.code })

        // The timeout flag is still set here, yet photos with statuses 3 and 2 give AUDIT_FAILURE.
        model.setFacialRecognitionPhotoByUserDTO(photos("""{"hasFaceAuth":1,"listPhoto":[{"status":3},{"status":2}]}"""))
        assertEquals(FaceSyncStatus.AUDIT_FAILURE.code, status.await { it == FaceSyncStatus.AUDIT_FAILURE.code })
    }
}
