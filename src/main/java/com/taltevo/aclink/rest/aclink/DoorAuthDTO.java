/*
 * One door authorization as shown in authorization history and door password listings: the door
 * and its owner, the person it was granted to with phone and area code, how and how many times it
 * may be used, a validity window, notice and temporary flags, and the code pairs under it. Every
 * field is a nullable wrapper read only through a getter, so a consumer must treat any of them,
 * the ret list included, as possibly absent.
 */
package com.taltevo.aclink.rest.aclink;

import java.util.List;

public class DoorAuthDTO {
    private Long id;
    private String doorName;
    private String ownerName;
    private Byte authStatus;
    private String nickname;
    private String phoneAreaCode;
    private String phone;
    private String description;
    private String authMethod;
    private Integer totalAuthAmount;
    private Long validFromMs;
    private Long validEndMs;
    private Byte notice;
    private Byte isTempAuth;
    /**
     * Code pairs of this authorization; each entry holds a new and an old code string.
     */
    private List<DoorAuthCodeDTO> ret;

    public Long getId() {
        return id;
    }

    public String getDoorName() {
        return doorName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Byte getAuthStatus() {
        return authStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public Integer getTotalAuthAmount() {
        return totalAuthAmount;
    }

    public Long getValidFromMs() {
        return validFromMs;
    }

    public Long getValidEndMs() {
        return validEndMs;
    }

    public Byte getNotice() {
        return notice;
    }

    public Byte getIsTempAuth() {
        return isTempAuth;
    }

    public List<DoorAuthCodeDTO> getRet() {
        return ret;
    }
}
