package com.taltevo.rest.organization.dto;

/** An organization or department, in short. */
public class SimpleOrgDTO {
    private Long id;
    private String name;
    private String fullPathName;
    /** The user's membership of the organization, a GroupMemberStatus code (user's organizations only). */
    private Byte memberStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullPathName() {
        return fullPathName;
    }

    public Byte getMemberStatus() {
        return memberStatus;
    }
}
