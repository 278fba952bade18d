/*
 * Shows a member's departments on an edit screen and lets the user pick the main one. setData
 * stores the list and main id, moves the main department to the front and calls updateView.
 * updateView reuses or inflates one row per department with a usable id, marks the main one and
 * gives each other row a confirmation dialog. Choosing a new main department goes back through
 * setMainOrganizationId, so each change re-sorts and redraws. getInput and isInputValid read ids
 * from the same list.
 */
package com.taltevo.android.oa.contacts.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltevo.android.R;
import com.taltevo.android.databinding.ItemViewContactEditDepartmentBinding;
import com.taltevo.android.databinding.ViewContactEditDepartmentBinding;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.sdk.widget.dialog.BottomDialog;
import com.taltevo.android.sdk.widget.dialog.BottomDialogItem;
import com.taltevo.rest.organization.dto.SimpleOrgDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 编辑通讯录-部门视图
 */
public class ContactEditDepartmentView extends FrameLayout {

    private LayoutInflater layoutInflater;
    private ViewContactEditDepartmentBinding rootViewBinding;

    /**
     * updateView may replace this when the id matches no department in the list.
     */
    private Long mainOrganizationId;
    /**
     * The list given to setData is stored and sorted in place, not copied.
     */
    private List<SimpleOrgDTO> departmentList;

    public ContactEditDepartmentView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ContactEditDepartmentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public List<SimpleOrgDTO> getDepartmentList() {
        return departmentList;
    }

    private void init(Context context) {
        layoutInflater = LayoutInflater.from(context);
        rootViewBinding = ViewContactEditDepartmentBinding.inflate(layoutInflater, this, true);
        rootViewBinding.layoutDepartmentList.setVisibility(View.GONE);
    }

    public void setData(Long mainOrganizationId, List<SimpleOrgDTO> departmentList) {
        this.mainOrganizationId = mainOrganizationId;
        this.departmentList = departmentList;

        if(CollectionUtils.isNotEmpty(departmentList)) {
            // main department goes first
            Collections.sort(departmentList, new Comparator<SimpleOrgDTO>() {
                @Override
                public int compare(SimpleOrgDTO o1, SimpleOrgDTO o2) {
                    if(o1 != null && Objects.equals(o1.getId(), mainOrganizationId)) {
                        return -1;
                    }
                    if(o2 != null && Objects.equals(o2.getId(), mainOrganizationId)) {
                        return 1;
                    }
                    return 0;
                }
            });

        }
        updateView();
    }

    public void setDepartmentList(List<SimpleOrgDTO> departmentList) {
        setData(this.mainOrganizationId, departmentList);
    }

    /**
     * Returns null when there are no departments, even if an id was set.
     */
    public Long getMainOrganizationId() {
        if(CollectionUtils.isEmpty(departmentList)) {
            return null;
        }
        return mainOrganizationId;
    }

    public void setMainOrganizationId(Long mainOrganizationId) {
        setData(mainOrganizationId, this.departmentList);
    }


    private void updateView() {
        if(CollectionUtils.isEmpty(departmentList)) {
            rootViewBinding.layoutDepartmentList.setVisibility(View.GONE);
            return;
        }

        // modified ends up true only when the current main id is present in the list.
        boolean modified = false;
        for(SimpleOrgDTO org : departmentList) {
            if(mainOrganizationId != null && org != null && Objects.equals(org.getId(), mainOrganizationId)) {
                modified = true;
                break;
            }
        }
        if(!modified) {
            // Otherwise the first entry becomes main: ids [5, 8] with main 3 makes 5 main, and a
            // null first entry leaves it null.
            mainOrganizationId = departmentList.get(0) != null ? departmentList.get(0).getId() : null;
        }

        // Rows already in the layout are rebound by position instead of being recreated, and rows
        // left over are removed afterwards.
        int originCount = rootViewBinding.layoutDepartmentList.getChildCount();
        int index = 0;
        for(SimpleOrgDTO org : departmentList) {
            // Entries that are null, have no id or have id 0 get no row and do not advance index.
            if(org == null || org.getId() == null || org.getId() == 0) {
                continue;
            }
            ItemViewContactEditDepartmentBinding binding;
            if(index < originCount) {
                View view = rootViewBinding.layoutDepartmentList.getChildAt(index);
                binding = ItemViewContactEditDepartmentBinding.bind(view);
            } else {
                binding = ItemViewContactEditDepartmentBinding.inflate(layoutInflater, rootViewBinding.layoutDepartmentList, true);
            }
            ++index;
            binding.tvDepartmentName.setText(org.getName());
            binding.tvPathName.setText(org.getFullPathName());
            if(Objects.equals(org.getId(), this.mainOrganizationId)) {
                binding.viewFlagMainDepartment.setVisibility(View.VISIBLE);
                binding.btnSetMainDepartment.setVisibility(View.GONE);
                // A reused row may still carry a listener from a previous bind.
                binding.btnSetMainDepartment.setOnClickListener(null);
            } else {
                binding.viewFlagMainDepartment.setVisibility(View.GONE);
                binding.btnSetMainDepartment.setVisibility(View.VISIBLE);
                binding.btnSetMainDepartment.setOnClickListener(new MildClickListener() {
                    @Override
                    public void onMildClick(View v) {
                        ArrayList<BottomDialogItem> items = new ArrayList<>();
                        items.add(new BottomDialogItem(0, getContext().getString(R.string.contacts_edit_set_main_department_tip), 2));
                        items.add(new BottomDialogItem(1, getContext().getString(R.string.contacts_edit_set_main_department_button), 0));
                        BottomDialog dialog = new BottomDialog(getContext(), items, new BottomDialog.OnBottomDialogClickListener() {
                            @Override
                            public void onClick(BottomDialogItem dialogItem) {
                                // Item 0 is the tip text; only item 1, the confirm button, changes
                                // the main department.
                                if(dialogItem.getId() == 1) {
                                    // Goes through setData, which re-sorts and redraws with this
                                    // department first.
                                    setMainOrganizationId(org.getId());
                                }
                            }
                        });
                        dialog.show();
                    }
                });
            }

        }
        // With 4 old rows and 2 departments drawn, rows 2 and 3 are removed.
        if(index < originCount) {
            rootViewBinding.layoutDepartmentList.removeViews(index, originCount-index);
        }
        // Hidden when every entry was skipped.
        rootViewBinding.layoutDepartmentList.setVisibility(rootViewBinding.layoutDepartmentList.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setOnDepartmentClickListener(OnClickListener onDepartmentClickListener) {
        rootViewBinding.btnSetDepartment.setOnClickListener(onDepartmentClickListener);
    }

    /**
     * Valid only when at least one department has a non-zero id.
     */
    public boolean isInputValid() {
        return CollectionUtils.isNotEmpty(getInput());
    }

    /**
     * Returns null when there is no list, otherwise the ids in display order, possibly empty; it
     * skips the same entries updateView skips.
     */
    public ArrayList<Long> getInput() {
        if(CollectionUtils.isEmpty(departmentList)) {
            return null;
        }

        ArrayList<Long> input = new ArrayList<>();
        for(SimpleOrgDTO org : departmentList) {
            if(org == null ||org.getId() == null || org.getId() == 0) {
                continue;
            }
            input.add(org.getId());
        }
        return input;
    }
}
