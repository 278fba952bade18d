package com.taltevo.rest.community;

/** Lists the buildings of a community. */
public class ListBuildingsForAppCommand {
    private Long communityId;

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }
}
