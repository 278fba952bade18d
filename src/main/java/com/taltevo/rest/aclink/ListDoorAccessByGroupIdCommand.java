package com.taltevo.rest.aclink;

/** Lists the doors of a door group. */
public class ListDoorAccessByGroupIdCommand {
    private Long groupId;

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
