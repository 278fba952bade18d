package com.taltevo.rest.aclink;

import java.util.List;

/** Door records, with the role the user has on them. */
public class ListDoorAccessResponse {
    private Long role;
    private List<DoorAccessDTO> doors;

    public Long getRole() {
        return role;
    }

    public List<DoorAccessDTO> getDoors() {
        return doors;
    }
}
