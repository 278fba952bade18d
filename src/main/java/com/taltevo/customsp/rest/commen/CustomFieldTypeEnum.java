package com.taltevo.customsp.rest.commen;

/** The kinds of custom field a form can hold. */
public enum CustomFieldTypeEnum {
    SINGLE_LINE_TEXT("SINGLE_LINE_TEXT"),
    DROP_BOX("DROP_BOX"),
    IMAGE("IMAGE"),
    NUMBER("NUMBER");

    private final String code;

    CustomFieldTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
