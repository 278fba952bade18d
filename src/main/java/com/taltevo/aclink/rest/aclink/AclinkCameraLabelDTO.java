/*
 * Carries one camera label as an id and a name, read only through getters.
 */
package com.taltevo.aclink.rest.aclink;

public class AclinkCameraLabelDTO {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
