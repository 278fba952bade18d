package com.taltevo.corebase.rest.flow;

import com.taltevo.rest.RestResponseBase;

/** Answer of the workflow acceptor list API. */
public class FlowQueryAcceptorListRestResponse extends RestResponseBase {
}
