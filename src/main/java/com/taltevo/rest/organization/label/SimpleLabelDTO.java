package com.taltevo.rest.organization.label;

/** A label (tag) put on a member. */
public class SimpleLabelDTO {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
