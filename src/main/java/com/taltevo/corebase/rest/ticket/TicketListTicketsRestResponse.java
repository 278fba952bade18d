package com.taltevo.corebase.rest.ticket;

import com.taltevo.rest.RestResponseBase;

/** Answer of the ticket list API. */
public class TicketListTicketsRestResponse extends RestResponseBase {
}
