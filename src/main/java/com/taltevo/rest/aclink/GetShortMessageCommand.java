package com.taltevo.rest.aclink;

/** The short messages (authorization descriptions) of a namespace. */
public class GetShortMessageCommand {
    private Integer namespaceId;

    public void setNamespaceId(Integer namespaceId) {
        this.namespaceId = namespaceId;
    }
}
