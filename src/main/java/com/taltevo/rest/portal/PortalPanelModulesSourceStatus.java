/*
 * Origin of a panel module as a byte code: none 0, old-style panel 1, data card 2.
 */
package com.taltevo.rest.portal;

public enum PortalPanelModulesSourceStatus {
    //无
    NONE((byte) 0),

    //旧版块
    DEFAULT((byte) 1),

    //数据卡片
    DATA_CARD((byte) 2);

    private Byte code;
    PortalPanelModulesSourceStatus(Byte code) {
        this.code=code;
    }
    public Byte getCode() {
        return code;
    }

    /**
     * Returns null for a null or unmatched code. NONE is a real entry for 0 and differs from the
     * null that a bad code returns.
     */
    public static PortalPanelModulesSourceStatus fromCode(Byte code){
        if(code != null){
            for (PortalPanelModulesSourceStatus value : PortalPanelModulesSourceStatus.values()) {
                if (value.code.equals(code)) {
                    return value;
                }
            }
        }
        return null;
    }
}
