package com.taltevo.aclink.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** The photo-audit setting of an owner: its body is the flag, 1 when photos are audited. */
public class GetPhotoAuditConfigRestResponse extends RestResponseBase {
    private Byte response;

    public Byte getFlag() {
        return response;
    }
}
