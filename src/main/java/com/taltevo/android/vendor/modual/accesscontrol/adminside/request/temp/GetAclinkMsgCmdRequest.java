/*
 * Calls /evh/aclink/getAclinkMsgCmd with no command object, through the context-only
 * RestRequestBase constructor, and sets ActivingRestResponse as the response class.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.request.temp;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.ActivingRestResponse;

/** The command that makes a door report its settings. */
public class GetAclinkMsgCmdRequest extends RestRequestBase {

    public GetAclinkMsgCmdRequest(Context context) {
        super(context);
        setApi("/evh/aclink/getAclinkMsgCmd");
        setResponseClazz(ActivingRestResponse.class);
    }
}
