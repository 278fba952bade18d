/*
 * Holds one title and value pair, used as a custom form field of a key.
 */
package com.taltevo.aclink.rest.aclink;

public class AclinkFormTitlesDTO {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
