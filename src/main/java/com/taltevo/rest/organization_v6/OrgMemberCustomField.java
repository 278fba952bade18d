/*
 * Editable counterpart of CustomizedFieldDTO with the same index, name, value and value type. Its
 * attachments are CommonUploadAttDTO instead of download entries. Every field has a setter, so an
 * instance can be built field by field.
 */
package com.taltevo.rest.organization_v6;

import com.taltevo.rest.attachment.dto.CommonUploadAttDTO;

import java.util.List;

/** A custom field of a member as edited: its value or its attachments. */
public class OrgMemberCustomField {
    /**
     * Boxed, so leaving it unset keeps it null rather than 0.
     */
    private Integer fieldIndex;
    private String fieldName;
    private String fieldValue;
    /**
     * Stored unchecked; set it from CustomizedFieldValueType.getCode() to get a value that
     * fromCode recognizes.
     */
    private String fieldValueType;
    private List<CommonUploadAttDTO> attachments;

    public Integer getFieldIndex() {
        return fieldIndex;
    }

    public void setFieldIndex(Integer fieldIndex) {
        this.fieldIndex = fieldIndex;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getFieldValueType() {
        return fieldValueType;
    }

    public void setFieldValueType(String fieldValueType) {
        this.fieldValueType = fieldValueType;
    }

    public List<CommonUploadAttDTO> getAttachments() {
        return attachments;
    }

    /**
     * The list reference is stored as passed, not copied, so later changes to that list show
     * through getAttachments.
     */
    public void setAttachments(List<CommonUploadAttDTO> attachments) {
        this.attachments = attachments;
    }
}
