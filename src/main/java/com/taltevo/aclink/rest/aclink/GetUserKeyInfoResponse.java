/*
 * Full key detail for one authorization: byte flags for each supported way of opening, a remaining
 * open count, title and value info rows, custom fields and extra actions, the QR key, the doors it
 * covers, a form with its own fields and buttons, and owner, address, visitor, due time and state
 * fields. Support flags are Bytes while isVendorSupport is a Boolean and isAuditFail an Integer,
 * so each kind needs its own null and value check.
 */
package com.taltevo.aclink.rest.aclink;

import java.util.List;

public class GetUserKeyInfoResponse {
    /**
     * Each isSupport field is a nullable Byte flag, so code reading one must handle null before
     * comparing it to a value.
     */
    private Byte isSupportQR;
    private Byte isSupportICCard;
    private Byte isSupportBt;
    private Byte isSupportRemote;
    private Byte isSupportCodeOpen;
    private Byte isSupportTempAuth;
    private Byte isSupportFaceOpen;
    /**
     * openRemainCount is an Integer paired with the isAuthByCount Byte below; either may be null.
     */
    private Integer openRemainCount;
    private Byte isAuthByCount;
    private List<KeyAuthInfoDTO> authInfo;
    /**
     * customFields and extraActions have the same element types as the customFormFields and
     * buttons of the KeyFormDTO held in formId.
     */
    private List<AclinkFormTitlesDTO> customFields;
    private List<AclinkKeyExtraActionsDTO> extraActions;
    private DoorAccessQRKeyDTO qrInfo;
    private List<KeyAccessInfoLiteDTO> doors;
    private Boolean isVendorSupport;
    private String openMethod;
    /**
     * formId is typed KeyFormDTO, so it yields a form with fields and buttons rather than a
     * number.
     */
    private KeyFormDTO formId;
    private String propertyAddress;
    private String organizationName;
    private String ownerName;
    private Long vistorId;
    private Long dueTime;
    private Byte state;
    private Byte auditState;
    private Integer isAuditFail;

    public Byte getIsSupportQR() {
        return isSupportQR;
    }

    public Byte getIsSupportICCard() {
        return isSupportICCard;
    }

    public Byte getIsSupportBt() {
        return isSupportBt;
    }

    public Byte getIsSupportRemote() {
        return isSupportRemote;
    }

    public Byte getIsSupportCodeOpen() {
        return isSupportCodeOpen;
    }

    public Byte getIsSupportTempAuth() {
        return isSupportTempAuth;
    }

    public Byte getIsSupportFaceOpen() {
        return isSupportFaceOpen;
    }

    public Integer getOpenRemainCount() {
        return openRemainCount;
    }

    public Byte getIsAuthByCount() {
        return isAuthByCount;
    }

    public List<KeyAuthInfoDTO> getAuthInfo() {
        return authInfo;
    }

    public List<AclinkFormTitlesDTO> getCustomFields() {
        return customFields;
    }

    public List<AclinkKeyExtraActionsDTO> getExtraActions() {
        return extraActions;
    }

    public DoorAccessQRKeyDTO getQrInfo() {
        return qrInfo;
    }

    public List<KeyAccessInfoLiteDTO> getDoors() {
        return doors;
    }

    public Boolean getIsVendorSupport() {
        return isVendorSupport;
    }

    public String getOpenMethod() {
        return openMethod;
    }

    public KeyFormDTO getFormId() {
        return formId;
    }

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Long getVistorId() {
        return vistorId;
    }

    public Long getDueTime() {
        return dueTime;
    }

    public Byte getState() {
        return state;
    }

    public Byte getAuditState() {
        return auditState;
    }

    public Integer getIsAuditFail() {
        return isAuditFail;
    }
}
