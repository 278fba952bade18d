package com.taltevo.rest.flow;

import java.util.List;

/** One role the user has on a case, with the buttons of that role. */
public class FlowCaseUserInfo {
    private String flowUserType;
    private List<FlowButtonDTO> buttons;

    public String getFlowUserType() {
        return flowUserType;
    }

    public List<FlowButtonDTO> getButtons() {
        return buttons;
    }
}
