package com.taltevo.android.vendor.modual.task.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.corebase.rest.ticket.TicketListTicketsRestResponse;
import com.taltevo.rest.ticket.ListToDoDispatchTaskCommand;

/** Lists a page of the user's cases that wait to be dispatched. */
public class ListToDoDispatchTaskRequest extends RestRequestBase {

    public ListToDoDispatchTaskRequest(Context context, ListToDoDispatchTaskCommand cmd) {
        super(context, cmd);
        setApi("/evh/ticket/listToDoDispatchTask");
        setResponseClazz(TicketListTicketsRestResponse.class);
    }
}
