/*
 * Maps the three value kinds to lower-case string codes and back.
 */
package com.taltevo.rest.organization_v6;

/** The kind of value a custom contact field holds. */
public enum CustomizedFieldValueType {
    TEXT("text"), URL("url"), FILE("file");

    private final String code;

    CustomizedFieldValueType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Linear search over the three constants by exact, case-sensitive match. "text" gives TEXT,
     * while "Text", null or any other string gives null rather than an exception.
     */
    public static CustomizedFieldValueType fromCode(String code) {
        for (CustomizedFieldValueType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
