/*
 * Checks CustomFieldViewMapping.getClassByType, which maps a custom field type code to the view
 * class that renders it. NUMBER shares SingleLineTextView with SINGLE_LINE_TEXT. A blank string,
 * null or the code "MULTI_LINE_TEXT" gives null rather than throwing, so callers must handle a
 * missing view class.
 */
package com.taltevo.android.vendor.modual.workflow.view.customfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taltevo.customsp.rest.commen.CustomFieldTypeEnum;

import org.junit.Test;

/** CustomFieldViewMapping: the view class of each custom field type. */
public class CustomFieldViewMappingTest {

    @Test
    public void givesTheViewOfEachFieldType() {
        assertEquals(SingleLineTextView.class, CustomFieldViewMapping.getClassByType(CustomFieldTypeEnum.SINGLE_LINE_TEXT.getCode()));
        assertEquals(DropBoxFieldView.class, CustomFieldViewMapping.getClassByType(CustomFieldTypeEnum.DROP_BOX.getCode()));
        assertEquals(ImageFieldView.class, CustomFieldViewMapping.getClassByType(CustomFieldTypeEnum.IMAGE.getCode()));
        assertEquals(SingleLineTextView.class, CustomFieldViewMapping.getClassByType(CustomFieldTypeEnum.NUMBER.getCode()));
    }

    @Test
    public void givesNoViewForBlankOrUnknownType() {
        assertNull(CustomFieldViewMapping.getClassByType(" "));
        assertNull(CustomFieldViewMapping.getClassByType(null));
        assertNull(CustomFieldViewMapping.getClassByType("MULTI_LINE_TEXT"));
    }
}
