/*
 * Processing state of a portal operate log entry as a byte code: untreated 1, treated 2.
 */
package com.taltevo.rest.portal;

public enum PortalOperateLogStatus {
    //未处理
    UNTREATED((byte)1),
    //已处理
    TREATED((byte)2);

    private byte code;

    PortalOperateLogStatus(byte code) {
        this.code=code;
    }
    public byte getCode(){
        return this.code;
    }

    /**
     * A null or unmatched code, such as 0, gives null rather than a default state.
     */
    public static PortalOperateLogStatus fromCode(Byte code){
        if(code != null){
            for (PortalOperateLogStatus value : PortalOperateLogStatus.values()) {
                if (value.code == code.byteValue()) {
                    return value;
                }
            }
        }
        return null;
    }
}
