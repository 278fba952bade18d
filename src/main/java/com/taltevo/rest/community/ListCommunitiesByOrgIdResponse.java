package com.taltevo.rest.community;

import com.taltevo.rest.address.CommunityDTO;
import java.util.List;

/** A page of the communities an organization manages. */
public class ListCommunitiesByOrgIdResponse {
    private List<CommunityDTO> list;
    private Long nextPageAnchor;

    public List<CommunityDTO> getList() {
        return list;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }
}
