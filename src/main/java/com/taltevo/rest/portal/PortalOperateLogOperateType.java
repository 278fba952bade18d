/*
 * Operation types recorded in portal operate logs, each with a byte code: create 1, update 2,
 * delete 3.
 */
package com.taltevo.rest.portal;

public enum PortalOperateLogOperateType {
    //创建
    CREATE((byte)1),
    //修改
    UPDATE((byte)2),
    //删除
    DELETE((byte)3);

    private byte code;

    PortalOperateLogOperateType(byte code) {
        this.code=code;
    }
    public byte getCode(){
        return this.code;
    }

    /**
     * Scans the entries for a matching code. It returns null for null or unknown codes such as 4,
     * so callers must check the result.
     */
    public static PortalOperateLogOperateType fromCode(Byte code){
        if(code != null){
            for (PortalOperateLogOperateType value : PortalOperateLogOperateType.values()) {
                if (value.code == code.byteValue()) {
                    return value;
                }
            }
        }
        return null;
    }
}
