package com.taltevo.rest.flow;

/** One key/value entry of a flow case's content. */
public class FlowCaseEntity {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
