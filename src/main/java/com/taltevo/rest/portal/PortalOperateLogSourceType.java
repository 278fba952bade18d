/*
 * Source of a logged portal operation as a byte code: item group 1 or items 2.
 */
package com.taltevo.rest.portal;

public enum PortalOperateLogSourceType {
    //资源分类的操作
    ITEM_GROUP((byte)1),
    //资源项的操作
    ITEMS((byte)2);

    private byte code;

    PortalOperateLogSourceType(byte code) {
        this.code=code;
    }
    public byte getCode(){
        return this.code;
    }

    /**
     * Returns null when the code is null or matches neither entry. getCode returns a primitive
     * byte, while this method takes a boxed Byte.
     */
    public static PortalOperateLogSourceType fromCode(Byte code){
        if(code != null){
            for (PortalOperateLogSourceType value : PortalOperateLogSourceType.values()) {
                if (value.code == code.byteValue()) {
                    return value;
                }
            }
        }
        return null;
    }
}
