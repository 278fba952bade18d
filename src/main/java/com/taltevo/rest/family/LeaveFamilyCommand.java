package com.taltevo.rest.family;

/** Leaves a family: the signed-in user (the session says who) stops being its member. */
public class LeaveFamilyCommand {
    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
