package com.taltevo.rest.organization_v6;

/** The kind of a field on the contact card: the organization's own custom fields. */
public enum ContactInfoFieldType {
    CUSTOM("custom");

    private final String code;

    ContactInfoFieldType(String code) {
        this.code = code;
    }

    public static ContactInfoFieldType fromCode(String code) {
        for (ContactInfoFieldType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
