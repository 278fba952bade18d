/*
 * Fetches the current user's organizations from the personal-center endpoint. When a response body
 * arrives, it writes the returned list to AccountOrganizationCache on an async task, so the cache
 * update runs outside the result callback. The cache call gets the request's context and API key
 * along with the list.
 */
package com.taltevo.android.user.account.rest;

import android.content.Context;

import com.taltevo.android.cache.AccountOrganizationCache;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.thread.ThreadUtil;
import com.taltevo.android.volley.vendor.thread.WeakAsyncTask;
import com.taltevo.rest.personal_center.ListUserOrganizationCommand;
import com.taltevo.rest.personal_center.ListUserOrganizationResponse;
import com.taltevo.rest.personal_center.ListUserOrganizationRestResponse;

public class ListUserOrganizationRequest extends RestRequestBase {

    public ListUserOrganizationRequest(Context context, ListUserOrganizationCommand command) {
        super(context, command);
        setApi("/evh/personal_center/listUserOrganization");
        setResponseClazz(ListUserOrganizationRestResponse.class);
    }

    @Override
    protected void onBackgroundResult() {
        super.onBackgroundResult();
        // The response is final so the anonymous task below can capture it.
        final ListUserOrganizationResponse listUserOrganizationResponse = ((ListUserOrganizationRestResponse)getRestResponse()).getResponse();
        // A null response body skips the cache update entirely, leaving whatever is cached
        // untouched.
        if (listUserOrganizationResponse != null) {
            // WeakAsyncTask is given the request's context; doInBackground gets its weak-reference
            // parameter but does not use it.
            ThreadUtil.executeAsyncTask(new WeakAsyncTask<Object, Object, Object, Object>(getContext()) {
                @Override
                protected Object doInBackground(Object weakReferenceParam, Object... params) {
                    // The request's own API key is passed together with the DTO list from the
                    // response.
                    AccountOrganizationCache.updateAll(ListUserOrganizationRequest.this.getContext(),
                            ListUserOrganizationRequest.this.getApiKey(), listUserOrganizationResponse.getDtos());
                    return null;
                }
            });
        }
    }
}
