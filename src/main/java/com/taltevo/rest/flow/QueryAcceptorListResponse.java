package com.taltevo.rest.flow;

import java.util.List;

/** A page of acceptors; nextPageAnchor is null on the last page. */
public class QueryAcceptorListResponse {
    private List<FlowAcceptorDTO> acceptors;
    private Long nextPageAnchor;

    public List<FlowAcceptorDTO> getAcceptors() {
        return acceptors;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }
}
