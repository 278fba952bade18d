package com.taltevo.android.vendor.modual.workflow.view.customfield;

/** The view of a drop-down (one of several options) field. */
class DropBoxFieldView extends BaseCustomFieldView {
}
