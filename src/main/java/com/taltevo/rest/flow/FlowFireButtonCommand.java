/*
 * Collects what is sent when a button is fired: the case and button ids, a step count, opinion
 * text with images and attachments, chosen entities and an optional next node. Each setter stores
 * the value or list reference it is given, so a caller that changes a list after setting it
 * changes this command too. images, entityId and title have setters but no getters here.
 */
package com.taltevo.rest.flow;

import java.util.List;

/** Fires a button of a case's current node. */
public class FlowFireButtonCommand {
    private Long flowCaseId;
    private Long buttonId;
    /**
     * Has the same Long type as FlowCaseDetailDTOV2.getStepCount, so that value can be passed in
     * directly.
     */
    private Long stepCount;
    private String content;
    private List<String> images;
    private Long entityId;
    private String title;
    private Byte flowEntityType;
    /**
     * A list of FlowEntitySel picks, kept apart from the single entityId and flowEntityType pair.
     */
    private List<FlowEntitySel> entitySel;
    private List<FlowAttachments> attachments;
    /**
     * nextNodeId is a Long and nextNodeLevel an Integer, the same types as FlowNodeDTO's id and
     * nodeLevel.
     */
    private Long nextNodeId;
    private Integer nextNodeLevel;

    public Long getFlowCaseId() {
        return flowCaseId;
    }

    public void setFlowCaseId(Long flowCaseId) {
        this.flowCaseId = flowCaseId;
    }

    public Long getButtonId() {
        return buttonId;
    }

    public void setButtonId(Long buttonId) {
        this.buttonId = buttonId;
    }

    public Long getStepCount() {
        return stepCount;
    }

    public void setStepCount(Long stepCount) {
        this.stepCount = stepCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Byte getFlowEntityType() {
        return flowEntityType;
    }

    public void setFlowEntityType(Byte flowEntityType) {
        this.flowEntityType = flowEntityType;
    }

    public List<FlowEntitySel> getEntitySel() {
        return entitySel;
    }

    public void setEntitySel(List<FlowEntitySel> entitySel) {
        this.entitySel = entitySel;
    }

    public List<FlowAttachments> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<FlowAttachments> attachments) {
        this.attachments = attachments;
    }

    public Long getNextNodeId() {
        return nextNodeId;
    }

    public void setNextNodeId(Long nextNodeId) {
        this.nextNodeId = nextNodeId;
    }

    public Integer getNextNodeLevel() {
        return nextNodeLevel;
    }

    public void setNextNodeLevel(Integer nextNodeLevel) {
        this.nextNodeLevel = nextNodeLevel;
    }
}
