/*
 * Collects the organization, module id and type, title and content for a new task. Only setters
 * exist, so the caller writes the values and the class never reads them back.
 */
package com.taltevo.rest.generaltask;

/** Creates a task in an organization; the user who creates it handles it. */
public class CreateTaskCommand {
    private Long organizationId;
    /**
     * A Long module id, the same type as the constants in FlowConstants such as PM_TASK_MODULE,
     * 20100L.
     */
    private Long moduleId;
    private String moduleType;
    private String title;
    private String content;

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
