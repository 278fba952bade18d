package com.taltevo.rest.flow;

/** The form a node links to. */
public class FlowFormRelationDTO {
    private String formRouter;

    public String getFormRouter() {
        return formRouter;
    }
}
