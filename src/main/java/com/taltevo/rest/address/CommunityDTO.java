/*
 * Read-only id and name of a community; getters only, no setters.
 */
package com.taltevo.rest.address;

/** A community. */
public class CommunityDTO {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
