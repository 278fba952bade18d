/*
 * Shows a contact's job positions as "name/department" rows under a set-position button on a
 * contact edit screen. setJobPositionDTOS stores the list and calls updateView. updateView rebinds
 * existing rows in order and inflates new ones only when the list outgrows them. It then trims
 * surplus rows, so repeated calls reuse views instead of rebuilding them. The row list starts
 * hidden and shows only while it holds at least one row.
 */
package com.taltevo.android.oa.contacts.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltevo.android.databinding.ItemViewContactEditJobPositionBinding;
import com.taltevo.android.databinding.ViewContactEditJobPositionBinding;
import com.taltevo.rest.organization.position.SimpleJobPositionDTO;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ContactEditJobPositionView extends FrameLayout {

    private LayoutInflater layoutInflater;
    private ViewContactEditJobPositionBinding rootViewBinding;

    /**
     * Kept exactly as given and returned unchanged by the getter, including entries that
     * updateView skips.
     */
    private List<SimpleJobPositionDTO> jobPositionDTOS;

    public ContactEditJobPositionView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ContactEditJobPositionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        layoutInflater = LayoutInflater.from(context);
        rootViewBinding = ViewContactEditJobPositionBinding.inflate(layoutInflater, this, true);

        rootViewBinding.layoutJobPositionList.setVisibility(GONE);
    }

    public List<SimpleJobPositionDTO> getJobPositionDTOS() {
        return jobPositionDTOS;
    }

    public void setJobPositionDTOS(List<SimpleJobPositionDTO> jobPositionDTOS) {
        this.jobPositionDTOS = jobPositionDTOS;

        updateView();
    }

    private void updateView() {
        // An empty or null list hides the container but leaves its old rows attached. The next
        // non-empty call rebinds those rows.
        if (CollectionUtils.isEmpty(jobPositionDTOS)) {
            rootViewBinding.layoutJobPositionList.setVisibility(GONE);
            return;
        }

        final int childCount = rootViewBinding.layoutJobPositionList.getChildCount();
        int index = 0;
        ItemViewContactEditJobPositionBinding jobItemViewBinding;
        StringBuilder stringBuilder;
        for (SimpleJobPositionDTO jobPositionDTO : jobPositionDTOS) {
            // Entries that are null or have a null or zero id produce no row and do not advance
            // index.
            if (jobPositionDTO == null ||
                    jobPositionDTO.getId() == null || jobPositionDTO.getId() == 0)
                continue;

            // index counts the rows written so far. Example: with 3 existing rows and 2 valid
            // entries, rows 0 and 1 are rebound and row 2 is removed after the loop.
            if (index < childCount) {    // 重用已有的岗位条目ItemView
                jobItemViewBinding = ItemViewContactEditJobPositionBinding.bind(rootViewBinding.layoutJobPositionList.getChildAt(index));
            } else {
                // Inflating with attachToRoot set to true adds the new row to the list, so no
                // addView call follows.
                jobItemViewBinding = ItemViewContactEditJobPositionBinding.inflate(layoutInflater, rootViewBinding.layoutJobPositionList, true);
            }
            index++;

            stringBuilder = new StringBuilder(jobPositionDTO.getName())
                    .append("/").append(jobPositionDTO.getDepartmentName());
            jobItemViewBinding.tvJobPositionName.setText(stringBuilder);
        }

        if (index < childCount) {
            rootViewBinding.layoutJobPositionList.removeViews(index, childCount - index);
        }
        // If every entry was skipped, all rows have just been removed and the list stays hidden.
        rootViewBinding.layoutJobPositionList.setVisibility(rootViewBinding.layoutJobPositionList.getChildCount() > 0 ? VISIBLE : GONE);
    }

    /**
     * The listener goes on the set-position button only, not on the rows.
     */
    public void setSetJobPositionsOnClickListener(View.OnClickListener onClickListener) {
        rootViewBinding.btnSetJobPosition.setOnClickListener(onClickListener);
    }
}
