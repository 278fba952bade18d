/*
 * Read-only view of one custom field, identified by fieldIndex and fieldName. Its content lies in
 * fieldValue or in the download attachments, as the Javadoc says.
 */
package com.taltevo.rest.organization_v6;

import com.taltevo.rest.attachment.dto.CommonDownloadAttDTO;

import java.util.List;

/** A custom field of a member's contact card with its value or attachments. */
public class CustomizedFieldDTO {
    private Integer fieldIndex;
    private String fieldName;
    private String fieldValue;
    /**
     * A raw string; CustomizedFieldValueType.fromCode maps it and returns null for an unknown or
     * null code.
     */
    private String fieldValueType;
    private List<CommonDownloadAttDTO> attachments;

    public Integer getFieldIndex() {
        return fieldIndex;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public String getFieldValueType() {
        return fieldValueType;
    }

    public List<CommonDownloadAttDTO> getAttachments() {
        return attachments;
    }
}
