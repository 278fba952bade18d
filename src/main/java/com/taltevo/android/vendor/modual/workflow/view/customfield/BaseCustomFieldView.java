package com.taltevo.android.vendor.modual.workflow.view.customfield;

/** A view that shows one custom field of a case; CustomFieldViewMapping picks it by field type. */
abstract class BaseCustomFieldView {
}
