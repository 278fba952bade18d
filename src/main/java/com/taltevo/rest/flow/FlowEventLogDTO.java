/*
 * Carries one event of a lane's timeline: the case it belongs to, the step the fired button took,
 * the log text in plain and extra form, an optional subject with opinion text and attachments,
 * flags, and the creation time. The fields have getters only.
 */
package com.taltevo.rest.flow;

import java.sql.Timestamp;

/** One event (a fired button, a comment) in a lane. */
public class FlowEventLogDTO {
    private Long id;
    private Long flowCaseId;
    /**
     * A step code as text, which FlowStepType.fromCode maps to a constant, or to null when the
     * code is unknown.
     */
    private String buttonFiredStep;
    private String logContentExtra;
    private String logContent;
    private Byte signatureFlag;
    private FlowSubjectDTO subject;
    private Timestamp createTime;
    private Byte formRouteFlag;
    private String extra;
    private Byte isEvaluate;

    public Long getId() {
        return id;
    }

    public Long getFlowCaseId() {
        return flowCaseId;
    }

    public String getButtonFiredStep() {
        return buttonFiredStep;
    }

    public String getLogContentExtra() {
        return logContentExtra;
    }

    public String getLogContent() {
        return logContent;
    }

    public Byte getSignatureFlag() {
        return signatureFlag;
    }

    public FlowSubjectDTO getSubject() {
        return subject;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public Byte getFormRouteFlag() {
        return formRouteFlag;
    }

    public String getExtra() {
        return extra;
    }

    public Byte getIsEvaluate() {
        return isEvaluate;
    }
}
