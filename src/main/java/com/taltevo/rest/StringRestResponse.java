package com.taltevo.rest;

/** An answer whose body is a plain string. */
public class StringRestResponse extends RestResponseBase {
    private String response;

    public String getResponse() {
        return response;
    }
}
