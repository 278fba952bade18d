/*
 * Creates a visitor key to one door for a phone number. authRuleType picks whether the key is
 * limited by the time window or by a count of openings. customInputs answer the form fields that
 * AclinkFormTitlesDTO describes.
 */
package com.taltevo.rest.aclink;

import java.util.List;

/** A visitor key to a door for a phone number, by validity time or by a count of openings. */
public class CreateDoorVisitorCommand {
    private String phone;
    private Long doorId;
    private Integer namespaceId;
    private String userName;
    /**
     * Byte code that says whether the time fields or totalAuthAmount limit the key.
     */
    private Byte authRuleType;
    /**
     * Number of openings allowed, used when the rule counts openings.
     */
    private Integer totalAuthAmount;
    /**
     * Milliseconds, used when the rule limits by time.
     */
    private Long validFromMs;
    /**
     * Milliseconds; it should not come before validFromMs.
     */
    private Long validEndMs;
    private String organization;
    private String description;
    /**
     * One entry per form field, with the field id and the value given. A field whose status is
     * NECESSARY needs an entry.
     */
    private List<CreateCustomFieldCommand> customInputs;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDoorId(Long doorId) {
        this.doorId = doorId;
    }

    public void setNamespaceId(Integer namespaceId) {
        this.namespaceId = namespaceId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAuthRuleType(Byte authRuleType) {
        this.authRuleType = authRuleType;
    }

    public void setTotalAuthAmount(Integer totalAuthAmount) {
        this.totalAuthAmount = totalAuthAmount;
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

    public void setCustomInputs(List<CreateCustomFieldCommand> customInputs) {
        this.customInputs = customInputs;
    }
}
