package com.taltevo.rest.flow;

import java.util.List;
import java.util.Map;

/** A log text template with its ${name} parameters. */
public class FlowEventContentLogExtra {
    private String template;
    private Map<String, List<FlowEventContentParam>>;

    public String getTemplate() {
        return template;
    }
}
