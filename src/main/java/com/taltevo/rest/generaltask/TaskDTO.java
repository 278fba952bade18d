/*
 * Read-only task row with no setters and no constructor taking values, so every field stays null
 * unless something sets it reflectively. ListTasksResponse holds a list of these.
 */
package com.taltevo.rest.generaltask;

/** A task: a flow case as a task list shows it. */
public class TaskDTO {
    private Long flowCaseId;
    private String title;
    private Long moduleId;
    private String moduleName;
    /**
     * A raw byte code; this class maps it to no enum.
     */
    private Byte status;
    private String applyUserName;
    /**
     * Kept as the server's string; nothing here parses it into a date.
     */
    private String createTime;

    public Long getFlowCaseId() {
        return flowCaseId;
    }

    public String getTitle() {
        return title;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Byte getStatus() {
        return status;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
