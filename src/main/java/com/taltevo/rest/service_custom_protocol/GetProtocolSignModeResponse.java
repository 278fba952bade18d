package com.taltevo.rest.service_custom_protocol;

/** How the user agrees to the service protocols: the mode ("general" shows the terms dialog) and its notice. */
public class GetProtocolSignModeResponse {
    private String mode;
    private String notify;

    public String getMode() {
        return mode;
    }

    public String getNotify() {
        return notify;
    }
}
