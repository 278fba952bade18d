/*
 * Carries the full detail of one flow case: its identity and status, the current node and its
 * processors, the timeline lanes with their logs, the user's roles with their buttons, and module,
 * owner and form data. Every field has a getter and none has a setter. The list getters return the
 * stored lists themselves, so changing a returned list changes this object.
 */
package com.taltevo.rest.flow;

import java.sql.Timestamp;
import java.util.List;

/** The detail of one flow case as its user sees it: lanes with logs, current node and buttons. */
public class FlowCaseDetailDTOV2 {
    private Long id;
    private String title;
    private Long formValueId;
    private Long currentNodeId;
    /**
     * Users on the current node, each with a user id, a detail id, a name and an organization id.
     */
    private List<FlowCaseUserDTO> currentNodeProcessors;
    /**
     * Byte code of the case state; FlowCaseStatus uses codes 1 to 4 and its getCode returns a
     * primitive byte, so check this field for null before comparing it with status.byteValue().
     */
    private Byte status;
    private String formPrintUrl;
    /**
     * Lanes in the order the list holds them; each lane carries its own flag saying whether it is
     * the current one.
     */
    private List<FlowLaneLogDTO> lanes;
    private Long organizationId;
    /**
     * Each FlowCaseUserInfo pairs one role code, such as "applier" for FlowUserType.APPLIER, with
     * the buttons of that role.
     */
    private List<FlowCaseUserInfo> userInfos;
    private List<FlowButtonDTO> allButtons;
    private List<FlowButtonDTO> buttons;
    /**
     * Same Long type as FlowFireButtonCommand's stepCount, so this value can be passed straight to
     * setStepCount.
     */
    private Long stepCount;
    private Long flowMainId;
    private Integer flowVersion;
    private Long moduleId;
    private String moduleType;
    private Long ownerId;
    private String ownerType;
    private Long referId;
    private String currentNodeCustomNo;
    private Long applyUserId;
    private List<FlowCaseEntity> entities;
    /**
     * A java.sql.Timestamp, which is a java.util.Date subclass that keeps nanosecond precision.
     */
    private Timestamp createTime;
    private String content;
    private String moduleName;
    private Long processorSelectBtnId;
    private String customObject;
    private Integer namespaceId;
    private String currNodeParams;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Long getFormValueId() {
        return formValueId;
    }

    public Long getCurrentNodeId() {
        return currentNodeId;
    }

    public List<FlowCaseUserDTO> getCurrentNodeProcessors() {
        return currentNodeProcessors;
    }

    public Byte getStatus() {
        return status;
    }

    public String getFormPrintUrl() {
        return formPrintUrl;
    }

    public List<FlowLaneLogDTO> getLanes() {
        return lanes;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public List<FlowCaseUserInfo> getUserInfos() {
        return userInfos;
    }

    public List<FlowButtonDTO> getAllButtons() {
        return allButtons;
    }

    public List<FlowButtonDTO> getButtons() {
        return buttons;
    }

    public Long getStepCount() {
        return stepCount;
    }

    public Long getFlowMainId() {
        return flowMainId;
    }

    public Integer getFlowVersion() {
        return flowVersion;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public String getModuleType() {
        return moduleType;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public Long getReferId() {
        return referId;
    }

    public String getCurrentNodeCustomNo() {
        return currentNodeCustomNo;
    }

    public Long getApplyUserId() {
        return applyUserId;
    }

    public List<FlowCaseEntity> getEntities() {
        return entities;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Long getProcessorSelectBtnId() {
        return processorSelectBtnId;
    }

    public String getCustomObject() {
        return customObject;
    }

    public Integer getNamespaceId() {
        return namespaceId;
    }

    public String getCurrNodeParams() {
        return currNodeParams;
    }
}
