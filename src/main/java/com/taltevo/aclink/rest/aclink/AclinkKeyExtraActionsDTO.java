/*
 * One named link, a name with a URL, listed as an extra action or a form button of a key.
 */
package com.taltevo.aclink.rest.aclink;

public class AclinkKeyExtraActionsDTO {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
