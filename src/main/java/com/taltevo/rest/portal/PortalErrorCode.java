/*
 * Portal error codes under the scope string "portal". As interface fields, they are implicitly
 * public, static and final.
 */
package com.taltevo.rest.portal;

public interface PortalErrorCode {
    String SCOPE = "portal";
    int ERROR_DUPLICATE_INSTANCE = 100031;
    int ERROR_VERSION_CONFLICT = 100021;
    int ERROR_INVALID_PARAMETER = 100011;
    int ERROR_ITEM_GROUP_NOT_FOUND = 100040;
    int ERROR_DATA = 100050;
    int ERROR_EXPIRE_DATA = 100060;
    int ERROR_RECORD_NOT_EXISTS = 100070;
}
