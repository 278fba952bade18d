package com.taltevo.rest.aclink;

/** A server doors can be pointed at. */
public class AclinkServerDTO {
    private Long id;

    public Long getId() {
        return id;
    }
}
