/*
 * Pairs a new code string with an old one; a list of these hangs under each DoorAuthDTO.
 */
package com.taltevo.aclink.rest.aclink;

public class DoorAuthCodeDTO {
    private String newCode;
    private String oldCode;

    public String getNewCode() {
        return newCode;
    }

    public String getOldCode() {
        return oldCode;
    }
}
