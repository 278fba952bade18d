package com.taltevo.rest.organization.dto;

/** An organization or department, in short. */
public class SimpleOrgDTO {
    private Long id;
    private String name;
    private String fullPathName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullPathName() {
        return fullPathName;
    }
}
