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

    public void setErrorScope(String errorScope) {
        this.errorScope = errorScope;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
