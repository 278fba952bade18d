/*
 * Request to complete a sub-flow's processing. Bean Validation requires the flow case ID and a
 * result, while the step count and node ID are optional and may be null.
 */
package com.taltevo.rest.flow;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * <ul>
 * <li>flowCaseId: 子流程的工作流单id</li>
 * <li>processResult: 子流程处理结果</li>
 * <li>nodeId: 当前的节点</li>
 * <li>stepCount: 步骤计数</li>
 * </ul>
 */
public class CompleteSubFlowProcessCommond {

    @NotNull
    private Long flowCaseId;

    @NotBlank
    private String processResult;

    private Long stepCount;

    private Long nodeId;

    public Long getFlowCaseId() {
        return flowCaseId;
    }

    public void setFlowCaseId(Long flowCaseId) {
        this.flowCaseId = flowCaseId;
    }

    public String getProcessResult() {
        return processResult;
    }

    public void setProcessResult(String processResult) {
        this.processResult = processResult;
    }

    public Long getStepCount() {
        return stepCount;
    }

    public void setStepCount(Long stepCount) {
        this.stepCount = stepCount;
    }

    public Long getNodeId() {
        return nodeId;
    }

    public void setNodeId(Long nodeId) {
        this.nodeId = nodeId;
    }
}
