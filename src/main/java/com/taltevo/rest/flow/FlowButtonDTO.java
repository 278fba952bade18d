/*
 * Describes one button of a flow case node: its id, label, step type, routing data and the flags
 * that say what the user must supply before firing it. The class has only getters and no method
 * assigns the fields, so a freshly created instance returns null from every getter.
 */
package com.taltevo.rest.flow;

/** A button of a flow case node: its step type and what it asks of the user. */
public class FlowButtonDTO {
    private Long id;
    private String buttonName;
    /**
     * Holds the text code of a step type; FlowStepType.fromCode turns it into a constant, for
     * example "reject_step" into REJECT_STEP, and gives null for an unknown value.
     */
    private String flowStepType;
    private String param;
    private String router;
    /**
     * The Byte flags from here on are boxed and may be null; unboxing a null one into a byte
     * throws NullPointerException.
     */
    private Byte formRouteType;
    private Byte needProcessor;
    private Byte needSubject;
    private Byte needSelectBranch;
    private Byte needApproval;
    private Long conditionNodeId;
    private Byte subjectRequiredFlag;
    private Byte gotoNodeType;
    private String gotoNodeName;
    private Byte requireApplyReason;
    private Byte idiomsEnabled;
    private Long flowNodeId;

    public Long getId() {
        return id;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getFlowStepType() {
        return flowStepType;
    }

    public String getParam() {
        return param;
    }

    public String getRouter() {
        return router;
    }

    public Byte getFormRouteType() {
        return formRouteType;
    }

    public Byte getNeedProcessor() {
        return needProcessor;
    }

    public Byte getNeedSubject() {
        return needSubject;
    }

    public Byte getNeedSelectBranch() {
        return needSelectBranch;
    }

    public Byte getNeedApproval() {
        return needApproval;
    }

    public Long getConditionNodeId() {
        return conditionNodeId;
    }

    public Byte getSubjectRequiredFlag() {
        return subjectRequiredFlag;
    }

    public Byte getGotoNodeType() {
        return gotoNodeType;
    }

    public String getGotoNodeName() {
        return gotoNodeName;
    }

    public Byte getRequireApplyReason() {
        return requireApplyReason;
    }

    public Byte getIdiomsEnabled() {
        return idiomsEnabled;
    }

    public Long getFlowNodeId() {
        return flowNodeId;
    }
}
