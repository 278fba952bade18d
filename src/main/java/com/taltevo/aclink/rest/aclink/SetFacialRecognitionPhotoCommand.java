/*
 * Request to set a user's face photo for an owner given by owner id and byte owner type. It
 * carries the image both as a URI string and as a URL string, a needCheck byte, an upload method
 * byte and an organization name, all mutable through setters.
 */
package com.taltevo.aclink.rest.aclink;

public class SetFacialRecognitionPhotoCommand {
    /**
     * imgUri and imgUrl are separate strings, each set on its own.
     */
    private String imgUri;
    private String imgUrl;
    private Long userId;
    private Long ownerId;
    private Byte ownerType;
    private Byte needCheck;
    /**
     * uploadMethod is a raw byte; PhotoUploadMethodType.getCode gives 1 for ADMIN.
     */
    private Byte uploadMethod;
    private String orgName;

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Byte getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(Byte ownerType) {
        this.ownerType = ownerType;
    }

    public Byte getNeedCheck() {
        return needCheck;
    }

    public void setNeedCheck(Byte needCheck) {
        this.needCheck = needCheck;
    }

    public Byte getUploadMethod() {
        return uploadMethod;
    }

    public void setUploadMethod(Byte uploadMethod) {
        this.uploadMethod = uploadMethod;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
