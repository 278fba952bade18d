/*
 * Wraps the contact record in RestResponseBase's envelope; response stays null when the reply
 * carries no record.
 */
package com.taltevo.rest.neworganization;

import com.taltevo.officeauto.rest.archives.ArchivesContactDTO;
import com.taltevo.rest.RestResponseBase;

/** Answer of the contact record API. */
public class FindArchivesContactRestResponse extends RestResponseBase {
    private ArchivesContactDTO response;

    public ArchivesContactDTO getResponse() {
        return response;
    }
}
