/*
 * Envelope plus a DoorMessage body, of the same type as ActivingRestResponse.
 */
package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/activingV2. */
public class ActivingV2RestResponse extends RestResponseBase {
    private DoorMessage response;

    public DoorMessage getResponse() {
        return response;
    }
}
