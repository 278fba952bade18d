package com.taltevo.rest.generalformv2;

/** One field of a form with its value. */
public class GeneralFormFieldValueDTO {
    private String fieldName;
    private String fieldValue;

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }
}
