package com.taltevo.android.vendor.modual.workflow.view.customfield;

/** The view of a single-line text or number field. */
class SingleLineTextView extends BaseCustomFieldView {
}
