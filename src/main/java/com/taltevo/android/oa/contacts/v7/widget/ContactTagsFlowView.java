/*
 * Shows a contact's labels as tags in a flow layout, with a placeholder when there are none, and
 * returns the valid label ids as input. setLabels stores the list and builds a new adapter on each
 * call. setInputStyle switches between an input look, with the next arrow and a blank placeholder,
 * and a display look showing the R.string.none text. Both methods set placeholder and tag
 * visibility from the stored labels, so either call order ends with the same visibility.
 */
package com.taltevo.android.oa.contacts.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltevo.android.R;
import com.taltevo.android.databinding.LayoutContactTagsFlowViewBinding;
import com.taltevo.android.sdk.widget.tagflow.FlowLayout;
import com.taltevo.android.sdk.widget.tagflow.TagAdapter;
import com.taltevo.rest.organization.label.SimpleLabelDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ContactTagsFlowView extends FrameLayout {

    private LayoutContactTagsFlowViewBinding viewBinding;
    private LayoutInflater layoutInflater;
    private List<SimpleLabelDTO> labels;

    public ContactTagsFlowView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ContactTagsFlowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        layoutInflater = LayoutInflater.from(context);
        viewBinding = LayoutContactTagsFlowViewBinding.inflate(layoutInflater, this, true);
    }

    public void setInputStyle(boolean isInput) {
        if (isInput) {

            viewBinding.ivNext.setVisibility(VISIBLE);
            viewBinding.tvDefault.setText(null);
        } else {
            viewBinding.ivNext.setVisibility(GONE);
            viewBinding.tvDefault.setText(R.string.none);
        }

        // Reads the labels stored by the last setLabels call; before any call this is null, so the
        // placeholder shows.
        if (CollectionUtils.isEmpty(labels)) {
            viewBinding.tvDefault.setVisibility(VISIBLE);
            viewBinding.tagsFlow.setVisibility(GONE);
        } else {
            viewBinding.tvDefault.setVisibility(GONE);
            viewBinding.tagsFlow.setVisibility(VISIBLE);
        }
    }

    public void setLabels(List<SimpleLabelDTO> labels) {
        this.labels = labels;

        if (CollectionUtils.isEmpty(labels)) {
            viewBinding.tvDefault.setVisibility(VISIBLE);
            viewBinding.tagsFlow.setVisibility(GONE);
        } else {
            viewBinding.tvDefault.setVisibility(GONE);
            viewBinding.tagsFlow.setVisibility(VISIBLE);
        }

        // A fresh adapter on each call replaces the previous tags entirely.
        TagAdapter<SimpleLabelDTO> adapter = new TagAdapter<SimpleLabelDTO>() {

            @Override
            public View getView(FlowLayout parent, int position, SimpleLabelDTO label) {
                // A null label yields no view from this adapter.
                if (label == null)
                    return null;

                // Passing attachToRoot as false leaves adding the tag to the FlowLayout itself.
                TextView textView = (TextView) layoutInflater.inflate(R.layout.contact_tag_text_view, parent, false);
                textView.setText(label.getName());
                return textView;
            }
        };
        adapter.setData(labels);
        viewBinding.tagsFlow.setAdapter(adapter);
    }

    /**
     * Returns the ids of labels with a non-null, non-zero id, in list order. It returns null when
     * no labels are stored, and an empty list when every label was invalid.
     */
    public List<Long> getInput() {
        if (CollectionUtils.isNotEmpty(labels)) {
            List<Long> ids = new ArrayList<>();
            for (SimpleLabelDTO label : labels) {
                if (label == null || label.getId() == null || label.getId() == 0)
                    continue;

                ids.add(label.getId());
            }
            return ids;
        }
        return null;
    }
}
