/*
 * Holds one door key's lite data for a list row and gives Java callers a static way to load that
 * key's full info.
 */
package com.taltevo.android.vendor.module.aclink.main.key.model;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.taltevo.aclink.rest.aclink.DoorAuthLiteDTO;
import com.taltevo.aclink.rest.aclink.GetUserKeyInfoRestResponse;
import com.taltevo.android.vendor.module.aclink.main.key.KeyRepository;

import kotlin.Result;

/** One door key of the signed-in user as a list shows it. */
public class AclinkModel {
    private DoorAuthLiteDTO dto;

    public DoorAuthLiteDTO getDto() {
        return dto;
    }

    public void setDto(DoorAuthLiteDTO dto) {
        this.dto = dto;
    }

    /**
     * Java reaches the Kotlin object through INSTANCE, and the returned LiveData sends its request
     * only once it is observed.
     */
    public static LiveData<Result<GetUserKeyInfoRestResponse>> getUserKeyInfo(Application application, Long authId) {
        return KeyRepository.INSTANCE.getUserKeyInfo(application, authId);
    }
}
