/*
 * Posts a LeaveFamilyCommand to the family leave API path; no response class is set, so no typed
 * reply is declared.
 */
package com.taltevo.android.rest.family;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.family.LeaveFamilyCommand;

public class LeaveFamilyRequest extends RestRequestBase {

    public LeaveFamilyRequest(Context context, LeaveFamilyCommand command) {
        super(context, command);
        setApi("/evh/family/leave");
    }
}
