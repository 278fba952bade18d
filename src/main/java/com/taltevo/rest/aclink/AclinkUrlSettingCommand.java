package com.taltevo.rest.aclink;

/** Asks for the command that points a door at a server. */
public class AclinkUrlSettingCommand {
    private Long doorId;
    private Long serverId;

    public void setDoorId(Long doorId) {
        this.doorId = doorId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }
}
