package com.taltevo.rest.user;

/** A site of an address: its name, the community it lies in and the whole address line. */
public class AddressSiteDTO {
    private Long id;
    private String name;
    private String communityName;
    private String wholeAddressName;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getWholeAddressName() {
        return wholeAddressName;
    }
}
