/*
 * Sends a ListOwningFamilyMembersCommand to the family member listing API path, with
 * ListOwningFamilyMembersRestResponse set as the response class for the reply.
 */
package com.taltevo.android.rest.family;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.family.ListOwningFamilyMembersCommand;
import com.taltevo.rest.family.ListOwningFamilyMembersRestResponse;

public class ListOwningFamilyMembersRequest extends RestRequestBase {

    public ListOwningFamilyMembersRequest(Context context, ListOwningFamilyMembersCommand command) {
        super(context, command);
        setApi("/evh/family/listOwningFamilyMembers");
        setResponseClazz(ListOwningFamilyMembersRestResponse.class);
    }
}
