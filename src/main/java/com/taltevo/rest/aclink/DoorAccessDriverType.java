package com.taltevo.rest.aclink;

/** How a door reads QR keys. */
public enum DoorAccessDriverType {
    ZUOLIN("zuolin"), ZUOLIN_V2("zuolin_v2");

    private final String code;

    DoorAccessDriverType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
