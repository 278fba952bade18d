/*
 * Request that names a single record to delete by its id.
 */
package com.taltevo.aclink.rest.aclink;

public class AclinkDeleteByIdCommand {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
