/*
 * Platforms a panel module may be available on, as byte codes: 0 none, 1 both mobile and PC, 2
 * mobile, 3 PC, and 30 to 32 for specific client channels.
 */
package com.taltevo.rest.portal;

public enum PortalPanelModulesAvailableStatus {
    //无
    NONE((byte)0),

    //手机端/pc端都支持
    ALL((byte)1),

    //手机端
    MOBILE((byte)2),
    //pc端
    PC((byte)3),

    //企业APP
    APP((byte)30),

    //微信小程序
    WECHAT_APPLET((byte)31),

    //微信公众号
    WECHAT_OFFICIAL_ACCOUNT((byte)32);

    private Byte code;


    PortalPanelModulesAvailableStatus(Byte code) {
        this.code=code;
    }
    public Byte getCode(){
        return this.code;
    }

    /**
     * Matches codes with Byte.equals. It returns null for null or unlisted codes such as 4, and
     * the codes are not contiguous.
     */
    public static PortalPanelModulesAvailableStatus fromCode(Byte code){
        if(code != null){
            for (PortalPanelModulesAvailableStatus value : PortalPanelModulesAvailableStatus.values()) {
                if (value.code.equals(code)) {
                    return value;
                }
            }
        }
        return null;
    }
}
