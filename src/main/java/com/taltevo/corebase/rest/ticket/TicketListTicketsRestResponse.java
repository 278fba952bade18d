/*
 * Pairs the inherited error envelope with the ticket list body, which stays null until something
 * fills it.
 */
package com.taltevo.corebase.rest.ticket;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.ticket.ListTicketsResponse;

/** Answer of the ticket list API. */
public class TicketListTicketsRestResponse extends RestResponseBase {
    private ListTicketsResponse response;

    public ListTicketsResponse getResponse() {
        return response;
    }
}
