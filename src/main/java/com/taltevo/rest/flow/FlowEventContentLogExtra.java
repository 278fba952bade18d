package com.taltevo.rest.flow;

import java.util.List;
import java.util.Map;

/** A log text template with its ${name} parameters. */
public class FlowEventContentLogExtra {
    private String template;
    private Map<String, List<FlowEventContentParam>> paramMap;

    public String getTemplate() {
        return template;
    }

    public Map<String, List<FlowEventContentParam>> getParamMap() {
        return paramMap;
    }
}
