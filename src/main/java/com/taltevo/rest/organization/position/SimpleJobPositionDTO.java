/*
 * Read-only position summary with no setters. It carries its department's id and name alongside
 * its own, so one object is enough to show both.
 */
package com.taltevo.rest.organization.position;

/** A job position in a department, in short. */
public class SimpleJobPositionDTO {
    private Long id;
    private String name;
    private String shortName;
    private Long departmentId;
    private String departmentName;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * A separate field from name; nothing here derives one from the other.
     */
    public String getShortName() {
        return shortName;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
