package com.taltevo.rest.aclink;

import java.util.List;

/** The doors of a door group. */
public class ListDoorAccessByGroupIdResponse {
    private List<DoorAccessDTO> listDoorAccess;

    public List<DoorAccessDTO> getListDoorAccess() {
        return listDoorAccess;
    }
}
