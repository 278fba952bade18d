/*
 * Grants one phone number access to one door. The setters fill the type, namespace and time
 * window, and give the organization and description as text.
 */
package com.taltevo.rest.aclink;

/** A custom authorization to a door for a phone number, valid between two times. */
public class CreateDoorAuthCommand {
    private String phone;
    private Long doorId;
    /**
     * A Byte code for the kind of authorization.
     */
    private Byte authType;
    private Integer namespaceId;
    /**
     * Start of validity in milliseconds.
     */
    private Long validFromMs;
    /**
     * End of validity in milliseconds; it should not come before validFromMs.
     */
    private Long validEndMs;
    /**
     * Plain text, not an organization id.
     */
    private String organization;
    private String description;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDoorId(Long doorId) {
        this.doorId = doorId;
    }

    public void setAuthType(Byte authType) {
        this.authType = authType;
    }

    public void setNamespaceId(Integer namespaceId) {
        this.namespaceId = namespaceId;
    }

    public void setValidFromMs(Long validFromMs) {
        this.validFromMs = validFromMs;
    }

    public void setValidEndMs(Long validEndMs) {
        this.validEndMs = validEndMs;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
