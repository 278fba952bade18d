/*
 * Maps a custom field type code from CustomFieldTypeEnum to the view class that renders it, with
 * getClassByType searching the entries one by one.
 */
package com.taltevo.android.vendor.modual.workflow.view.customfield;

import com.taltevo.android.utils.Utils;
import com.taltevo.customsp.rest.commen.CustomFieldTypeEnum;

/**
 * 自定义类型字段映射
 */
enum CustomFieldViewMapping {

    SINGLE_LINE_TEXT(CustomFieldTypeEnum.SINGLE_LINE_TEXT.getCode(), SingleLineTextView.class),
    DROP_BOX(CustomFieldTypeEnum.DROP_BOX.getCode(), DropBoxFieldView.class),
    IMAGE(CustomFieldTypeEnum.IMAGE.getCode(), ImageFieldView.class),
    /**
     * Number fields reuse SingleLineTextView, so two entries point at the same view class.
     */
    NUMBER(CustomFieldTypeEnum.NUMBER.getCode(), SingleLineTextView.class);

    private String type;
    private Class<? extends BaseCustomFieldView> itemViewClass;

    CustomFieldViewMapping(String type, Class<? extends BaseCustomFieldView> itemViewClass) {
        this.type = type;
        this.itemViewClass = itemViewClass;
    }

    /**
     * Returns null early when Utils.isNullString accepts the type. Otherwise it scans the entries
     * in declaration order and returns the first match, or null if no code matches, so callers
     * must handle a null class.
     */
    public static Class<? extends BaseCustomFieldView> getClassByType(String type){
        if (Utils.isNullString(type)) {
            return null;
        }
        for (CustomFieldViewMapping mapping : values()) {
            if (mapping.type.equals(type)) {
                return mapping.itemViewClass;
            }
        }
        return null;
    }

}
