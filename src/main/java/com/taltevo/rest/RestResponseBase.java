package com.taltevo.rest;

/**
 * The envelope of every server answer: errorCode 200 is success, any other code an error of its
 * errorScope. Each *RestResponse subclass adds the typed {@code response} body.
 */
public class RestResponseBase {
    private String errorScope;
    private Integer errorCode;
    private String errorDescription;

    public String getErrorScope() {
        return errorScope;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
