/*
 * Panel placement options with byte codes 1 to 4: left, centre, right, or explicit coordinates.
 */
package com.taltevo.rest.portal;

public enum PortalPanelLocationType {
    LEFT((byte)1), CENTRE((byte)2), RIGHT((byte)3), COORDINATE((byte)4);


    private Byte code;
    PortalPanelLocationType(Byte code) {
        this.code=code;
    }

    public Byte getCode() {
        return code;
    }

    /**
     * A null or unknown code defaults to LEFT. The comparison uses Byte.equals, so a boxed code of
     * 4 matches COORDINATE.
     */
    public static PortalPanelLocationType fromCode(Byte code){
        if(code != null){
            for (PortalPanelLocationType value : PortalPanelLocationType.values()) {
                if (value.code.equals(code)) {
                    return value;
                }
            }
        }
        return LEFT;
    }
}
