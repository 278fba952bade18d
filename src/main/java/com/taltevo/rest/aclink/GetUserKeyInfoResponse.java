/*
 * Read-only answer for one key: the QR key data, Byte flags for what the key supports, count and
 * day limits, title and content lines in authInfo, a Bluetooth secret string, and lists of custom
 * fields and extra actions. Every field has a getter and none has a setter.
 */
package com.taltevo.rest.aclink;

import java.util.List;

/** The details of one of the user's keys: its QR key, what it allows and its Bluetooth secret. */
public class GetUserKeyInfoResponse {
    private DoorAccessQRKeyDTO qrInfo;
    /**
     * Each isSupport flag and isAuthByCount is a nullable Byte; TrueOrFalseFlag.fromCode maps 1 to
     * TRUE, 0 to FALSE, and null or any other code to null.
     */
    private Byte isSupportQR;
    private Byte isSupportRemote;
    private Byte isSupportTempAuth;
    private Byte isSupportFaceOpen;
    private Byte isAuthByCount;
    private Integer openRemainCount;
    private Integer maxAuthDay;
    private Integer maxAuthCount;
    /**
     * The list getters hand back the stored lists themselves, which may be null, so callers must
     * check before iterating.
     */
    private List<KeyAuthInfoDTO> authInfo;
    private String blueToothSecret;
    private List<AclinkFormTitlesDTO> customFields;
    private List<AclinkKeyExtraActionsDTO> extraActions;

    public DoorAccessQRKeyDTO getQrInfo() {
        return qrInfo;
    }

    public Byte getIsSupportQR() {
        return isSupportQR;
    }

    public Byte getIsSupportRemote() {
        return isSupportRemote;
    }

    public Byte getIsSupportTempAuth() {
        return isSupportTempAuth;
    }

    public Byte getIsSupportFaceOpen() {
        return isSupportFaceOpen;
    }

    public Byte getIsAuthByCount() {
        return isAuthByCount;
    }

    public Integer getOpenRemainCount() {
        return openRemainCount;
    }

    public Integer getMaxAuthDay() {
        return maxAuthDay;
    }

    public Integer getMaxAuthCount() {
        return maxAuthCount;
    }

    public List<KeyAuthInfoDTO> getAuthInfo() {
        return authInfo;
    }

    public String getBlueToothSecret() {
        return blueToothSecret;
    }

    public List<AclinkFormTitlesDTO> getCustomFields() {
        return customFields;
    }

    public List<AclinkKeyExtraActionsDTO> getExtraActions() {
        return extraActions;
    }
}
