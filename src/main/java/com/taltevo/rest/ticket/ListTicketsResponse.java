package com.taltevo.rest.ticket;

import java.util.List;

/** A page of tickets; nextPageAnchor is null on the last page. */
public class ListTicketsResponse {
    private List<TicketDTO> tickets;
    private Long nextPageAnchor;

    public List<TicketDTO> getTickets() {
        return tickets;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }
}
