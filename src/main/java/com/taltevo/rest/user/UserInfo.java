/*
 * Read-only profile with id, nickname and namespace; there are no setters, so every field is null
 * until a reply fills it.
 */
package com.taltevo.rest.user;

/** The signed-in user's profile. */
public class UserInfo {
    private Long id;
    private String nickName;
    private Integer namespaceId;

    public Long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getNamespaceId() {
        return namespaceId;
    }
}
