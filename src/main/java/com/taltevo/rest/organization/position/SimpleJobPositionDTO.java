package com.taltevo.rest.organization.position;

/** A job position in a department, in short. */
public class SimpleJobPositionDTO {
    private Long id;
    private String name;
    private Long departmentId;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getDepartmentId() {
        return departmentId;
    }
}
