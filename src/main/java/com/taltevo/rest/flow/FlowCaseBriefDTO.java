/*
 * Carries the brief form of a flow case: its id, the module and owner it belongs to, its
 * namespace, the record it refers to, a custom object and the current node's parameter text. Only
 * getters exist, so every field reads null on an instance nothing has filled.
 */
package com.taltevo.rest.flow;

/** A flow case as the task lists carry it. */
public class FlowCaseBriefDTO {
    private String customObject;
    private Long referId;
    private Integer namespaceId;
    private Long ownerId;
    private String ownerType;
    private Long moduleId;
    private String currNodeParams;
    private String moduleType;
    private Long id;

    public String getCustomObject() {
        return customObject;
    }

    public Long getReferId() {
        return referId;
    }

    public Integer getNamespaceId() {
        return namespaceId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public String getCurrNodeParams() {
        return currNodeParams;
    }

    public String getModuleType() {
        return moduleType;
    }

    public Long getId() {
        return id;
    }
}
