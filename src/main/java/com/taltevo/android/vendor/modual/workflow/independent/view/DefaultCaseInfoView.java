/*
 * Fills the fallback case panel for modules without their own view. The constructor inflates the
 * layout once and keeps its three widgets. bindData writes the title and content and then rebuilds
 * the rows. addRow makes each row from one inflated text item and the field-row string.
 */
package com.taltevo.android.vendor.modual.workflow.independent.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.rest.flow.FlowCaseDetailDTOV2;
import com.taltevo.rest.flow.FlowCaseEntity;
import com.taltevo.rest.generalformv2.GeneralFormFieldValueDTO;
import com.taltevo.rest.generalformv2.GeneralFormValueDTO;

/**
 * The case information of modules without a view of their own: the case title and content, its
 * entries, and the values of its form, one "name: value" row each.
 */
public class DefaultCaseInfoView extends BaseCaseInfoView {
    private final View mView;
    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final LinearLayout mLayoutFields;

    public DefaultCaseInfoView(Activity activity, Bundle bundle) {
        super(activity, bundle);
        // Inflated with no parent, so the root's layout parameters apply only once the host
        // attaches getView() to a container.
        mView = LayoutInflater.from(activity).inflate(R.layout.view_case_info_default, null, false);
        mTvTitle = mView.findViewById(R.id.tv_case_title);
        mTvContent = mView.findViewById(R.id.tv_case_content);
        mLayoutFields = mView.findViewById(R.id.layout_case_fields);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void bindData(FlowCaseDetailDTOV2 detail, GeneralFormValueDTO formValue) {
        // A null detail leaves whatever an earlier bind showed.
        if (detail == null) {
            return;
        }
        mTvTitle.setText(detail.getTitle());
        mTvContent.setText(detail.getContent());
        // Only null hides the content; an empty string keeps the line visible.
        mTvContent.setVisibility(detail.getContent() == null ? View.GONE : View.VISIBLE);
        // Clearing first lets bindData run again without doubled rows; case entries come before
        // form values.
        mLayoutFields.removeAllViews();
        if (detail.getEntities() != null) {
            for (FlowCaseEntity entity : detail.getEntities()) {
                addRow(entity.getKey(), entity.getValue());
            }
        }
        if (formValue != null) {
            if (formValue.getValues() != null) {
                for (GeneralFormFieldValueDTO field : formValue.getValues()) {
                    addRow(field.getFieldName(), field.getFieldValue());
                }
            }
        }
    }

    private void addRow(String name, String value) {
        // The container is passed so the item's layout parameters are resolved, while attaching is
        // left to addView below.
        TextView row = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_case_info_field, mLayoutFields, false);
        // A null value is shown as an empty string.
        row.setText(mActivity.getString(R.string.workflow_case_field, name, value == null ? "" : value));
        mLayoutFields.addView(row);
    }

    /** The case keeps its own title. */
    @Override
    public String getTitle() {
        return null;
    }
}
