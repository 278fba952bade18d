package com.taltevo.rest.family;

/** Lists the members of one family. */
public class ListOwningFamilyMembersCommand {
    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
