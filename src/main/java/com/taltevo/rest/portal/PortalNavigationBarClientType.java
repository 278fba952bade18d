/*
 * Client platforms a portal navigation bar can target, each with a byte code and a dotted name
 * key.
 */
package com.taltevo.rest.portal;

public enum PortalNavigationBarClientType {

    APP((byte) 1, "index.flag"),
    WX_MINIPROGRAM((byte) 2, "index.flag.wx"),
    WX((byte) 3, "index.flag.wx_office"),
    ALIPAY((byte) 4, "index.flag.alipay"),
    WE_COM((byte) 5, "index.flag.wecom"), //企业微信
    DING_TALK((byte) 6, "index.flag.dingtalk"), //钉钉
    LARK((byte) 7, "index.flag.lark"),//飞书
    JINZHITONG((byte) 30, "index.flag.jinzhitong");

    private byte code;
    private String name;

    PortalNavigationBarClientType(byte code,String name) {
        this.code=code;
        this.name=name;
    }
    /**
     * Returns the primitive code boxed as a Byte.
     */
    public Byte getCode(){
        return this.code;
    }

    public String getName() {
        return name;
    }

    /**
     * A null or unmatched code falls back to APP instead of null. For example, fromCode((byte) 8)
     * returns APP, so a missing code cannot be told apart from code 1.
     */
    public static PortalNavigationBarClientType fromCode(Byte code){
        if(code != null){
            for (PortalNavigationBarClientType value : PortalNavigationBarClientType.values()) {
                // Unboxes the argument and compares primitive bytes. Codes are not contiguous: 30
                // follows 7.
                if (value.code == code.byteValue()) {
                    return value;
                }
            }
        }
        return APP;
    }
}
