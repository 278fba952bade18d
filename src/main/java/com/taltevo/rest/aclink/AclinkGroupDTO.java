/*
 * A door group: its id and display name.
 */
package com.taltevo.rest.aclink;

/** A door group. */
public class AclinkGroupDTO {
    private Long groupId;
    private String groupName;

    public Long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
