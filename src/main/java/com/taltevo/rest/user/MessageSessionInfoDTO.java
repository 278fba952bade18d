/*
 * Mutable conversation-partner summary. targetId together with targetType says which partner it
 * is, and name and avatar describe it.
 */
package com.taltevo.rest.user;

/** A conversation partner: user or group. */
public class MessageSessionInfoDTO {
    private Long targetId;
    /**
     * A free string; nothing here restricts it to a fixed set of types.
     */
    private String targetType;
    private String name;
    private String avatar;

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
