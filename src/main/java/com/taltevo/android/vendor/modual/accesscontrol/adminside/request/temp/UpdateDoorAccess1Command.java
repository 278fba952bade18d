package com.taltevo.android.vendor.modual.accesscontrol.adminside.request.temp;

/** Stores the key a door made for its new server. */
public class UpdateDoorAccess1Command {
    private Long id;
    private String encryptedAesKey;

    public void setId(Long id) {
        this.id = id;
    }

    public void setEncryptedAesKey(String encryptedAesKey) {
        this.encryptedAesKey = encryptedAesKey;
    }
}
