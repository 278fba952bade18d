/*
 * Collects a case's ids, the tapped button and what the step asks for into one Serializable
 * object, which lets it travel in a Bundle. Callers fill it through setters and read it back
 * through getters; there is no constructor with arguments. The null-to-0 rule is kept both by
 * field initialisers and by the setters, so it holds whether a setter is skipped or given null.
 * All other fields keep exactly what was set.
 */
package com.taltevo.android.vendor.modual.workflow.module;

import com.taltevo.rest.flow.FlowStepType;

import java.io.Serializable;

/**
 * What the fire-button screen needs to know of a case and the tapped button. The need* flags,
 * the required-reason and idioms flags and stepCount are never null: a null flag is kept as 0.
 */
public class FlowCaseFireBean implements Serializable {
    private Long flowCaseId;
    private Long flowMainId;
    private Integer flowVersion;
    private Long moduleId;
    private String moduleType;
    /**
     * Example: a new bean or setStepCount(null) reads back as 0L, and setStepCount(5L) reads back
     * as 5L.
     */
    private Long stepCount = 0L;
    private Long currentNodeId;
    /**
     * The owner and refer fields have setters but no getters in this class; they are only carried
     * inside the serialized bean.
     */
    private Long ownerId;
    private String ownerType;
    private Long referId;
    private Long organizationId;
    private Long buttonId;
    /**
     * flowStepType has no default and stays null until it is set.
     */
    private FlowStepType flowStepType;
    /**
     * In the need* flags, 0 is what a missing or null value becomes; any other byte value passes
     * through unchanged.
     */
    private Byte needProcessor = (byte) 0;
    private Byte needSubject = (byte) 0;
    private Byte needSelectBranch = (byte) 0;
    private Byte needApproval = (byte) 0;
    /**
     * The user type is held as a String, not an enum, so whatever text the caller sets is kept as
     * is.
     */
    private String flowUserType;
    private Long conditionNodeId;
    private Byte subjectRequiredFlag = (byte) 0;
    /**
     * Unlike the flags, the target node type has no default: it stays null until set, and
     * setGotoNodeType(null) keeps null.
     */
    private Byte gotoNodeType;
    private String gotoNodeName;
    private Byte requireApplyReason = (byte) 0;
    private Byte idiomsEnabled = (byte) 0;
    /**
     * The current node's custom number is kept as set, null included.
     */
    private String currentNodeCustomNo;

    public Long getFlowCaseId() {
        return flowCaseId;
    }

    public void setFlowCaseId(Long flowCaseId) {
        this.flowCaseId = flowCaseId;
    }

    public Long getFlowMainId() {
        return flowMainId;
    }

    public void setFlowMainId(Long flowMainId) {
        this.flowMainId = flowMainId;
    }

    public Integer getFlowVersion() {
        return flowVersion;
    }

    public void setFlowVersion(Integer flowVersion) {
        this.flowVersion = flowVersion;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public Long getStepCount() {
        return stepCount;
    }

    public void setStepCount(Long stepCount) {
        // Maps null to 0L; any other value, including 0 or a negative number, is stored as given.
        this.stepCount = stepCount == null ? 0L : stepCount;
    }

    public Long getCurrentNodeId() {
        return currentNodeId;
    }

    public void setCurrentNodeId(Long currentNodeId) {
        this.currentNodeId = currentNodeId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public void setReferId(Long referId) {
        this.referId = referId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getButtonId() {
        return buttonId;
    }

    public void setButtonId(Long buttonId) {
        this.buttonId = buttonId;
    }

    public FlowStepType getFlowStepType() {
        return flowStepType;
    }

    public void setFlowStepType(FlowStepType flowStepType) {
        this.flowStepType = flowStepType;
    }

    public Byte getNeedProcessor() {
        return needProcessor;
    }

    public void setNeedProcessor(Byte needProcessor) {
        // Example: setNeedProcessor(null) stores (byte) 0, so getNeedProcessor() returns 0, while
        // setNeedProcessor((byte) 1) stores 1. The other flag setters below follow the same rule.
        this.needProcessor = needProcessor == null ? (byte) 0 : needProcessor;
    }

    public Byte getNeedSubject() {
        return needSubject;
    }

    public void setNeedSubject(Byte needSubject) {
        this.needSubject = needSubject == null ? (byte) 0 : needSubject;
    }

    public Byte getNeedSelectBranch() {
        return needSelectBranch;
    }

    public void setNeedSelectBranch(Byte needSelectBranch) {
        this.needSelectBranch = needSelectBranch == null ? (byte) 0 : needSelectBranch;
    }

    public Byte getNeedApproval() {
        return needApproval;
    }

    public void setNeedApproval(Byte needApproval) {
        this.needApproval = needApproval == null ? (byte) 0 : needApproval;
    }

    public String getFlowUserType() {
        return flowUserType;
    }

    public void setFlowUserType(String flowUserType) {
        this.flowUserType = flowUserType;
    }

    public Long getConditionNodeId() {
        return conditionNodeId;
    }

    public void setConditionNodeId(Long conditionNodeId) {
        this.conditionNodeId = conditionNodeId;
    }

    public Byte getSubjectRequiredFlag() {
        return subjectRequiredFlag;
    }

    public void setSubjectRequiredFlag(Byte subjectRequiredFlag) {
        this.subjectRequiredFlag = subjectRequiredFlag == null ? (byte) 0 : subjectRequiredFlag;
    }

    public Byte getGotoNodeType() {
        return gotoNodeType;
    }

    public void setGotoNodeType(Byte gotoNodeType) {
        this.gotoNodeType = gotoNodeType;
    }

    public String getGotoNodeName() {
        return gotoNodeName;
    }

    public void setGotoNodeName(String gotoNodeName) {
        this.gotoNodeName = gotoNodeName;
    }

    public Byte getRequireApplyReason() {
        return requireApplyReason;
    }

    public void setRequireApplyReason(Byte requireApplyReason) {
        this.requireApplyReason = requireApplyReason == null ? (byte) 0 : requireApplyReason;
    }

    public Byte getIdiomsEnabled() {
        return idiomsEnabled;
    }

    public void setIdiomsEnabled(Byte idiomsEnabled) {
        this.idiomsEnabled = idiomsEnabled == null ? (byte) 0 : idiomsEnabled;
    }

    public String getCurrentNodeCustomNo() {
        return currentNodeCustomNo;
    }

    public void setCurrentNodeCustomNo(String currentNodeCustomNo) {
        this.currentNodeCustomNo = currentNodeCustomNo;
    }
}
