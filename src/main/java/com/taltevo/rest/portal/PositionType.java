/*
 * Position kinds with byte codes 1 to 4, which fromCode maps back to entries using Byte.equals.
 */
package com.taltevo.rest.portal;

public enum PositionType {

    INDEX((byte)1),MICRO_SHOP((byte)2),FLASH_SALE((byte)3),NAVIGATOR((byte)4);
    private Byte code;
    PositionType(Byte code) {
        this.code=code;
    }
    public Byte getCode(){
        return this.code;
    }

    /**
     * Returns null for a null code or an unknown one such as 5.
     */
    public static PositionType fromCode(Byte code){
        if(code != null){
            for (PositionType value : PositionType.values()) {
                if (value.code.equals(code)) {
                    return value;
                }
            }
        }
        return null;
    }
}
