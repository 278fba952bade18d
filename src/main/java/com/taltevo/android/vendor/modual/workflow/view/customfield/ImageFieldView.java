package com.taltevo.android.vendor.modual.workflow.view.customfield;

/** The view of an image field. */
class ImageFieldView extends BaseCustomFieldView {
}
