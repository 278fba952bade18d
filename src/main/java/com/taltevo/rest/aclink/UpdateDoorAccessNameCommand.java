package com.taltevo.rest.aclink;

/** Asks for the command that renames a door. */
public class UpdateDoorAccessNameCommand {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
