package com.taltevo.corebase.rest.flow;

import com.taltevo.rest.flow.FlowNodeDTO;

import java.util.List;

import com.taltevo.rest.RestResponseBase;

/** Answer of the ahead-nodes API: the nodes a case can be rejected to. */
public class FlowListAheadFlowNodesRestResponse extends RestResponseBase {
    private List<FlowNodeDTO> response;

    public List<FlowNodeDTO> getResponse() {
        return response;
    }
}
