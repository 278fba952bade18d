package com.taltevo.rest.region;

/** A country or region calling code. */
public class RegionCodeDTO {
    private Integer code;

    public Integer getCode() {
        return code;
    }
}
