package com.taltevo.corebase.rest.flow;

import com.taltevo.rest.RestResponseBase;

/** Answer of the workflow button fire API. */
public class FlowFireButtonRestResponse extends RestResponseBase {
}
