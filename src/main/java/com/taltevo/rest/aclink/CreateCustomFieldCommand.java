package com.taltevo.rest.aclink;

/** The value given to one custom field of a visitor key. */
public class CreateCustomFieldCommand {
    private Long id;
    private String name;

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
