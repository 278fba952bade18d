package com.taltevo.corebase.rest.flow;

import com.taltevo.rest.generalformv2.GeneralFormValueDTO;
import com.taltevo.rest.RestResponseBase;

/** Answer of the flow case form value API. */
public class FlowGetFlowFormValueByUserRestResponse extends RestResponseBase {
    private GeneralFormValueDTO response;

    public GeneralFormValueDTO getResponse() {
        return response;
    }
}
