package com.taltevo.rest.aclink;

import java.util.List;

/** The short messages to choose from. */
public class GetShortMessagesResponse {
    private List<String> messages;

    public List<String> getMessages() {
        return messages;
    }
}
