/*
 * Derives display state for a user's face-recognition photos from one
 * FacialRecognitionPhotoByUserDTO. The setter stores the DTO and pushes it into a MutableLiveData.
 * Every exposed LiveData is a map or switchMap chain off that source, so nothing is produced until
 * the setter has run and a getter's result is observed. The photo list is narrowed to one selected
 * photo, which then feeds the avatar path and the upload-time text. The error, sync status,
 * sync-fail flag and upload intro read the whole DTO, and the last two functions share the
 * "aclink" MMKV store.
 */
package com.taltevo.android.vendor.module.aclink.main.face.viewmodel

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import com.taltevo.aclink.rest.aclink.AclinkPhotoStatus
import com.taltevo.aclink.rest.aclink.FaceRecognitionPhotoDTO
import com.taltevo.aclink.rest.aclink.FaceSyncStatus
import com.taltevo.aclink.rest.aclink.FacialRecognitionPhotoByUserDTO
import com.taltevo.android.utils.Utils
import com.taltevo.rest.common.TrueOrFalseFlag
import com.tencent.mmkv.MMKV

class FaceCommunityViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * lateinit, so calling the getter before the setter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var facialRecognitionPhotoByUserDTO: FacialRecognitionPhotoByUserDTO
    /**
     * Read for the "is_face_timeout" and "is_i_know" flags when deriving sync status, and written
     * with "uploadIntro" when an intro arrives.
     */
    private val kv = MMKV.mmkvWithID("aclink")

    fun setFacialRecognitionPhotoByUserDTO(facialRecognitionPhotoByUserDTO: FacialRecognitionPhotoByUserDTO) {
        this.facialRecognitionPhotoByUserDTO = facialRecognitionPhotoByUserDTO
        // The LiveData assignment is what drives every derived value below, and setValue must run
        // on the main thread.
        _facialRecognitionPhotoByUserDTO.value = facialRecognitionPhotoByUserDTO
    }

    fun getFacialRecognitionPhotoByUserDTO(): FacialRecognitionPhotoByUserDTO {
        return facialRecognitionPhotoByUserDTO
    }

    private val _facialRecognitionPhotoByUserDTO = MutableLiveData<FacialRecognitionPhotoByUserDTO?>()
    /**
     * Emits the DTO's error text, or "" when the DTO or its error is null.
     */
    private val facialRecognitionPhotoByUserDTOLD: LiveData<String> = _facialRecognitionPhotoByUserDTO.map(Functions.facialRecognitionPhotoByUserDTO2StringError::apply)

    private val facialRecognitionPhotoDTOList: LiveData<List<FaceRecognitionPhotoDTO>?> = _facialRecognitionPhotoByUserDTO.map(Functions.facialRecognitionPhotoByUserDTO2FaceRecognitionPhotoDTOList::apply)
    /**
     * Narrows the list to one photo, using the selection rule in the first Functions entry.
     */
    private val facialRecognitionPhotoDTO: LiveData<FaceRecognitionPhotoDTO?> = facialRecognitionPhotoDTOList.switchMap(Functions.faceRecognitionPhotoDTOList2FaceRecognitionPhotoDTO::apply)
    private val avatar: LiveData<String> = facialRecognitionPhotoDTO.map(Functions.faceRecognitionPhotoDTO2Avatar::apply)
    private val uploadTime: LiveData<String> = facialRecognitionPhotoDTO.switchMap(Functions.faceRecognitionPhotoDTO2UploadTime::apply)
    /**
     * The same MMKV instance is captured once here, so flags written elsewhere are read each time
     * a new DTO arrives.
     */
    private val syncStatus: LiveData<Byte> = _facialRecognitionPhotoByUserDTO.switchMap(Functions.facialRecognitionPhotoByUserDTO2SyncStatus(kv)::apply)
    private val uploadIntro: LiveData<String> = _facialRecognitionPhotoByUserDTO.switchMap(Functions.facialRecognitionPhotoByUserDTO2UploadIntro(kv)::apply)

    fun getError(): LiveData<String> {
        return facialRecognitionPhotoByUserDTOLD
    }

    fun getPhoto(): LiveData<FaceRecognitionPhotoDTO?> {
        return facialRecognitionPhotoDTO
    }

    fun getAvatar(): LiveData<String> {
        return avatar
    }

    fun getUploadTime(): LiveData<String> {
        return uploadTime
    }

    fun getSyncStatus(): LiveData<Byte> {
        return syncStatus
    }

    fun getUploadIntro(): LiveData<String> {
        return uploadIntro
    }

    private val syncFail: LiveData<Boolean> = _facialRecognitionPhotoByUserDTO.switchMap(Functions.facialRecognitionPhotoByUserDTO2SyncFail::apply)

    fun getSyncFail(): LiveData<Boolean> {
        return syncFail
    }

    private object Functions {
        @JvmField
        val faceRecognitionPhotoDTOList2FaceRecognitionPhotoDTO = Function<List<FaceRecognitionPhotoDTO>?, LiveData<FaceRecognitionPhotoDTO?>> { facialRecognitionPhotoDTOList ->
            val result = MutableLiveData<FaceRecognitionPhotoDTO?>()
            // A null or empty list yields a null photo, which makes the avatar and upload time
            // fall back to "".
            if (facialRecognitionPhotoDTOList == null || facialRecognitionPhotoDTOList.isEmpty())
                result.value = null
            else {
                // Returns the first photo that is AUDITING or AUDITSUCCEESSED; otherwise each
                // iteration overwrites the value, so the last photo wins. For example, [FAILED,
                // AUDITING, FAILED] selects AUDITING, while [FAILED, FAILED] selects the second
                // entry.
                for (facialRecognitionPhotoDTO in facialRecognitionPhotoDTOList) {
                    if (facialRecognitionPhotoDTO.status == AclinkPhotoStatus.AUDITING.code || facialRecognitionPhotoDTO.status == AclinkPhotoStatus.AUDITSUCCEESSED.code) {
                        result.value = facialRecognitionPhotoDTO
                        break
                    }
                    result.value = facialRecognitionPhotoDTO
                }
            }
            result
        }

        @JvmField
        val faceRecognitionPhotoDTO2Avatar = Function<FaceRecognitionPhotoDTO?, String> { facialRecognitionPhotoDTO ->
            var path = ""
            // Gives "" when there is no photo, no photoInfos or a null path.
            if (facialRecognitionPhotoDTO?.photoInfos != null) {
                path = facialRecognitionPhotoDTO.photoInfos.path ?: ""
            }
            path
        }

        // Derives the sync status from the first photo's audit state and the user's face auth flag
        fun facialRecognitionPhotoByUserDTO2SyncStatus(kv: MMKV?) = Function<FacialRecognitionPhotoByUserDTO?, LiveData<Byte>> { dto ->
            val mutableLiveData = MutableLiveData(FaceSyncStatus.NOT_UPLOADED.code)
            // The checks apply in order: a missing first photo or status gives NOT_UPLOADED;
            // otherwise, unless hasFaceAuth equals TRUE by integer comparison, the result is
            // NOT_AUTH.
            if (dto?.listPhoto == null || dto.listPhoto.isEmpty() || dto.listPhoto[0].status == null) {
                mutableLiveData.value = FaceSyncStatus.NOT_UPLOADED.code
            } else if (dto.hasFaceAuth == null || dto.hasFaceAuth?.toInt() != TrueOrFalseFlag.TRUE.code?.toInt()) {
                mutableLiveData.value = FaceSyncStatus.NOT_AUTH.code
            } else if (dto.listPhoto[0].status?.toInt() == AclinkPhotoStatus.AUDITING.code?.toInt()) {
                // A stored "is_face_timeout" flag turns an auditing photo into TIMEOUT.
                if (kv?.decodeBool("is_face_timeout") == true) {
                    mutableLiveData.value = FaceSyncStatus.TIMEOUT.code
                } else {
                    mutableLiveData.value = FaceSyncStatus.AUDITING.code
                }
            } else if (dto.listPhoto[0].status?.toInt() == AclinkPhotoStatus.AUDITFAILED.code?.toInt()) {
                // With a failed first photo, one photo means AUDIT_FAILURE_RETAKE. With two photos
                // and an approved second one, the result depends on "is_i_know": UPLOAD_SUCCEED
                // when set, otherwise AUDIT_FAILURE. Any other size or second status leaves
                // NOT_UPLOADED.
                if (dto.listPhoto.size == 1) {
                    mutableLiveData.value = FaceSyncStatus.AUDIT_FAILURE_RETAKE.code
                } else if (dto.listPhoto.size == 2) {
                    if (dto.listPhoto[1].status != null) {
                        if (dto.listPhoto[1].status?.toInt() == AclinkPhotoStatus.AUDITSUCCEESSED.code?.toInt()) {
                            if (kv?.decodeBool("is_i_know", false) == true) {
                                mutableLiveData.value = FaceSyncStatus.UPLOAD_SUCCEED.code
                            } else {
                                mutableLiveData.value = FaceSyncStatus.AUDIT_FAILURE.code
                            }
                        }
                    }
                }
            } else {
                // For any other status, the photo's raw status byte is emitted unchanged as the
                // sync status.
                mutableLiveData.value = dto.listPhoto[0].status
            }
            mutableLiveData
        }

        @JvmField
        val facialRecognitionPhotoByUserDTO2SyncFail = Function<FacialRecognitionPhotoByUserDTO?, LiveData<Boolean>> { dto ->
            val mutableLiveData = MutableLiveData<Boolean>()
            // Only a null DTO gives false up front. An empty list, a null status or an auditing
            // first photo leaves the LiveData without a value, so observers receive nothing.
            if (dto == null) {
                mutableLiveData.value = false
            } else if (dto.listPhoto == null || dto.listPhoto.isEmpty() || dto.listPhoto[0].status == null) {
            } else if (dto.listPhoto[0].status?.toInt() == AclinkPhotoStatus.AUDITING.code?.toInt()) {
            } else if (dto.listPhoto[0].status?.toInt() == AclinkPhotoStatus.AUDITFAILED.code?.toInt()) {
                // A single failed photo is not a sync failure.
                if (dto.listPhoto.size == 1) {
                    mutableLiveData.value = false
                } else if (dto.listPhoto.size == 2) {
                    if (dto.listPhoto[1].status != null) {
                        if (dto.listPhoto[1].status?.toInt() == AclinkPhotoStatus.AUDITSUCCEESSED.code?.toInt()) {

                        } else {
                            // When the second photo is neither null-status nor approved, the two
                            // changeTime values are compared. For example, 1060 minus 1000 is 60,
                            // which is at most 60, so the result is true; 1061 would give false. A
                            // null second changeTime gives true, while a null first one leaves the
                            // value unset.
                            val changeTime = dto.listPhoto[1].changeTime
                            val preTime = dto.listPhoto[0].changeTime
                            if (changeTime != null) {
                                if (preTime != null) {
                                    if ((changeTime - preTime) <= 60) {
                                        mutableLiveData.value = true
                                    } else {
                                        mutableLiveData.value = false
                                    }
                                }
                            } else {
                                mutableLiveData.value = true
                            }
                        }
                    }
                }
            }
            mutableLiveData
        }

        fun facialRecognitionPhotoByUserDTO2UploadIntro(kv: MMKV?) = Function<FacialRecognitionPhotoByUserDTO?, LiveData<String>> { dto ->
            val mutableLiveData = MutableLiveData("")
            // A non-blank intro is cached under "uploadIntro" and emitted; otherwise the initial
            // "" stands.
            if (dto != null && !Utils.isNullString(dto.uploadIntro)) {
                kv?.encode("uploadIntro", dto.uploadIntro)
                mutableLiveData.value = dto.uploadIntro
            }
            mutableLiveData
        }

        @JvmField
        val faceRecognitionPhotoDTO2UploadTime = Function<FaceRecognitionPhotoDTO?, LiveData<String>> { faceRecognitionPhotoDTO ->
            var uploadTime = ""
            val mutableLiveData = MutableLiveData<String>()
            // A missing photo or photoInfos gives "". Otherwise each status branch (auditing,
            // failed, or other) prepends its own fixed prefix to createTime formatted as "MM-dd
            // HH:mm".
            if (faceRecognitionPhotoDTO?.photoInfos == null) {
                mutableLiveData.value = ""
            } else {
                uploadTime = if (faceRecognitionPhotoDTO.status?.toInt() == AclinkPhotoStatus.AUDITING.code?.toInt()) {
                    "????????????????????????" + Utils.DateTimeUtils.formatDate(faceRecognitionPhotoDTO.photoInfos?.createTime, "MM-dd HH:mm")
                } else {
                    if (faceRecognitionPhotoDTO.status?.toInt() == AclinkPhotoStatus.AUDITFAILED.code?.toInt()) {
                        "????????????????????????" + Utils.DateTimeUtils
                                .formatDate(faceRecognitionPhotoDTO.photoInfos?.createTime, "MM-dd HH:mm")
                    } else {
                        "????????????????????????" + Utils.DateTimeUtils.formatDate(faceRecognitionPhotoDTO.photoInfos?.createTime, "MM-dd HH:mm")
                    }
                }
                mutableLiveData.value = uploadTime
            }
            mutableLiveData
        }

        /**
         * Passes the DTO's listPhoto straight through, giving null when the DTO is null.
         */
        @JvmField
        val facialRecognitionPhotoByUserDTO2FaceRecognitionPhotoDTOList = Function<FacialRecognitionPhotoByUserDTO?, List<FaceRecognitionPhotoDTO>?> { facialRecognitionPhotoByUserDTO -> facialRecognitionPhotoByUserDTO?.listPhoto }

        @JvmField
        val facialRecognitionPhotoByUserDTO2StringError = Function<FacialRecognitionPhotoByUserDTO?, String> { facialRecognitionPhotoByUserDTO ->
            val errorString: String
            // Same null-to-"" rule as the error mapping on the view model.
            errorString = facialRecognitionPhotoByUserDTO?.error ?: ""
            errorString
        }
    }
}
