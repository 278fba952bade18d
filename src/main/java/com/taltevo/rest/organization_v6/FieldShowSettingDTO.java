/*
 * Read-only display setting. fieldType and fieldValueType are raw strings;
 * ContactInfoFieldType.fromCode and CustomizedFieldValueType.fromCode return null for codes they
 * don't know.
 */
package com.taltevo.rest.organization_v6;

/** A field that the organization shows on contact cards. */
public class FieldShowSettingDTO {
    private String fieldType;
    private Integer fieldIndex;
    private String fieldName;
    private String fieldValueType;

    public String getFieldType() {
        return fieldType;
    }

    public Integer getFieldIndex() {
        return fieldIndex;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValueType() {
        return fieldValueType;
    }
}
