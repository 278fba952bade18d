package com.taltevo.corebase.rest.flow;

import com.taltevo.rest.flow.FlowCaseDetailDTOV2;
import com.taltevo.rest.RestResponseBase;

/** Answer of the flow case detail API. */
public class FlowGetFlowCaseDetailByIdV2RestResponse extends RestResponseBase {
    private FlowCaseDetailDTOV2 response;

    public FlowCaseDetailDTOV2 getResponse() {
        return response;
    }
}
