/*
 * Renders the departments a contact belongs to on a contact card. Each row shows the department
 * name, its full path with the branch part coloured differently, and optionally the contact's job
 * positions in that department. Collapsed, it shows one department and a more button; tapping the
 * button sets isExpandedMore, shows every valid department and animates the change. updateView
 * reuses rows by position, adds or removes rows to match, and switches between the department
 * layout and the empty placeholder. setLayoutParent must be called before setData, because each
 * update replaces the parent's layout params.
 */
package com.taltevo.android.oa.contacts.v7.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.taltevo.android.R;
import com.taltevo.android.databinding.ItemContactInfoDepartmentViewBinding;
import com.taltevo.android.databinding.ViewContactInfoDepartmentBinding;
import com.taltevo.android.oa.contacts.v7.pages.OAContactsActivity;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.rest.organization.dto.SimpleOrgDTO;
import com.taltevo.rest.organization.position.SimpleJobPositionDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 名片、预览名片组织和排版（含岗位）
 */
public class ContactInfoDepartmentView extends FrameLayout {

    private ViewContactInfoDepartmentBinding rootViewBinding;

    private LayoutInflater layoutInflater;

    /**
     * Container outside this view whose layout params updateView replaces on every update. It must
     * be set before the first setData.
     */
    private ViewGroup layoutParent;

    private Long appId;
    private Long organizationId;
    private List<SimpleOrgDTO> departments;
    private List<SimpleJobPositionDTO> jobPositions;
    private boolean isShowJobPositions;
    private boolean departmentClickable;

    /**
     * Set only by the more button and never cleared in this class, so once expanded the view stays
     * expanded across later setData calls.
     */
    private boolean isExpandedMore;

    public ContactInfoDepartmentView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ContactInfoDepartmentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        layoutInflater = LayoutInflater.from(context);
        rootViewBinding = ViewContactInfoDepartmentBinding.inflate(layoutInflater, this, true);
        rootViewBinding.btnMoreDepartment.setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                isExpandedMore = true;

                rootViewBinding.btnMoreDepartment.setVisibility(GONE);

                updateView();

                TransitionSet transitionSet = new TransitionSet();
                Transition slideTransitionDepartment = new ChangeBounds();
                slideTransitionDepartment.setDuration(200);
                Transition fadeTransition = new Fade();
                fadeTransition.setDuration(300);
                transitionSet.addTransition(slideTransitionDepartment).addTransition(fadeTransition);
                // Animates the root with a 200 ms bounds change and a 300 ms fade together.
                TransitionManager.beginDelayedTransition(rootViewBinding.getRoot(), transitionSet);
            }
        });
    }

    public void setLayoutParent(ViewGroup layoutParent) {
        this.layoutParent = layoutParent;
    }

    /**
     * Stores every input and renders at once. appId, organizationId and departmentClickable are
     * read again when a row is tapped.
     */
    public void setData(Long appId, Long organizationId, List<SimpleOrgDTO> departments,
                        List<SimpleJobPositionDTO> jobPositions, boolean isShowJobPositions, boolean departmentClickable) {
        this.appId = appId;
        this.organizationId = organizationId;
        this.departments = departments;
        this.jobPositions = jobPositions;
        this.isShowJobPositions = isShowJobPositions;
        this.departmentClickable = departmentClickable;

        updateView();
    }

    private void updateView() {
        if (CollectionUtils.isEmpty(departments)) {
            rootViewBinding.layoutDepartmentExist.setVisibility(GONE);
            rootViewBinding.layoutDepartmentNone.setVisibility(VISIBLE);
        } else {
            rootViewBinding.layoutDepartmentExist.setVisibility(VISIBLE);
            rootViewBinding.layoutDepartmentNone.setVisibility(GONE);
            // Uses the raw list size, so two departments of which one is invalid still show the
            // more button.
            rootViewBinding.btnMoreDepartment.setVisibility(!isExpandedMore && departments.size() != 1 ? VISIBLE : GONE);

            final int childCount = rootViewBinding.layoutDepartmentList.getChildCount();
            // Collapsed shows only the first valid department. With 4 departments this is 1 row
            // collapsed and 4 expanded.
            int count = isExpandedMore ? departments.size() : 1;
            int index = 0;
            int rowIndex = 0;
            ItemContactInfoDepartmentViewBinding departmentViewBinding;
            List<SimpleJobPositionDTO> userJobPositions;
            // Example: with departments [invalid, A, B] collapsed, index 0 is skipped without
            // using a row, A is bound as row 0, and the loop stops as rowIndex reaches 1.
            for (; index < departments.size() && rowIndex < count; index++) {

                final SimpleOrgDTO organizationDTO = departments.get(index);
                if (organizationDTO == null || organizationDTO.getId() == null || organizationDTO.getId() == 0)
                    continue;

                if (rowIndex < childCount) {    // 重用已有的条目
                    departmentViewBinding = ItemContactInfoDepartmentViewBinding.bind(rootViewBinding.layoutDepartmentList.getChildAt(rowIndex));
                } else {
                    departmentViewBinding = ItemContactInfoDepartmentViewBinding.inflate(layoutInflater, rootViewBinding.layoutDepartmentList, true);
                }

                // INVISIBLE rather than GONE keeps the title's space, so later rows line up under
                // the first.
                departmentViewBinding.tvFieldTitle.setVisibility(rowIndex == 0 ? VISIBLE : INVISIBLE);

                // 所在组织的岗位
                userJobPositions = getJobPositionsByOrganization(organizationDTO, jobPositions);

                // 组织名称
                departmentViewBinding.tvDepartmentName.setText(organizationDTO.getName());
                departmentViewBinding.tvDepartmentPath.setText(getDepartmentPathName(organizationDTO));

                // Positions are listed only when isShowJobPositions is true and the contact has
                // positions in this department.
                if (isShowJobPositions && !CollectionUtils.isEmpty(userJobPositions)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (SimpleJobPositionDTO jobPositionDTO : userJobPositions) {
                        if (jobPositionDTO == null)
                            continue;

                        // The short name is preferred, then the full name; a position with neither
                        // adds nothing. Example: short name "A" and a name-only "B" give "A、B、"
                        // before the trailing separator is trimmed.
                        if (!TextUtils.isEmpty(jobPositionDTO.getShortName())) {
                            stringBuilder.append(jobPositionDTO.getShortName()).append("、");
                        } else if (!TextUtils.isEmpty(jobPositionDTO.getName())) {
                            stringBuilder.append(jobPositionDTO.getName()).append("、");
                        }
                    }

                    if (stringBuilder.length() > 0) {
                        stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());   // 去除最后一个“、”
                    }

                    // The text can still be empty if every position lacked both names, and in that
                    // case the line is hidden.
                    if (stringBuilder.length() > 0) {   // 岗位简称
                        departmentViewBinding.tvJobPositions.setText(stringBuilder.toString());
                        departmentViewBinding.tvJobPositions.setVisibility(VISIBLE);
                    } else {
                        departmentViewBinding.tvJobPositions.setVisibility(GONE);
                    }
                } else {
                    departmentViewBinding.tvJobPositions.setVisibility(GONE);
                }

                // The listener is replaced on each update and captures this row's department,
                // whose id is passed to OAContactsActivity.
                departmentViewBinding.layoutDepartmentContent.setOnClickListener(new MildClickListener() {
                    @Override
                    public void onMildClick(View v) {
                        if (!departmentClickable)
                            return;

                        OAContactsActivity.startActivity(getContext(), appId, organizationId, organizationDTO.getId());
                    }
                });
                rowIndex++;
            }

            if (rowIndex < childCount) {
                rootViewBinding.layoutDepartmentList.removeViews(rowIndex, childCount - rowIndex);
            }

            // Rechecked after the loop because every department may have been invalid and left no
            // rows, in which case the placeholder shows instead.
            if (rootViewBinding.layoutDepartmentList.getChildCount() > 0) {
                rootViewBinding.layoutDepartmentExist.setVisibility(VISIBLE);
                rootViewBinding.layoutDepartmentNone.setVisibility(GONE);
            } else {
                rootViewBinding.layoutDepartmentExist.setVisibility(GONE);
                rootViewBinding.layoutDepartmentNone.setVisibility(VISIBLE);
            }
        }

        // Runs after both branches, overwriting the parent's layout params with match-parent
        // LinearLayout params on every update.
        layoutParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Colours the full path: text before the first occurrence of the department's own name gets
     * sdk_color_106, and the rest gets a fixed parsed colour. Example: path "Company/Sales/East"
     * with name "East" splits at 14, giving spans [0,14) and [14,18). If the name is absent,
     * indexOf returns -1, setSpan throws, and the catch returns null, which clears the path text.
     */
    private SpannableString getDepartmentPathName(SimpleOrgDTO organizationDTO) {
        if (organizationDTO == null)
            return null;

        try {
            String pathName = organizationDTO.getFullPathName();
            String branchName = organizationDTO.getName();
            SpannableString spannableName = new SpannableString(pathName);
            ForegroundColorSpan pathColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.sdk_color_106));
            spannableName.setSpan(pathColorSpan, 0, pathName.indexOf(branchName), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan branchColorSpan = new ForegroundColorSpan(Color.parseColor("#1C1C1C"));
            spannableName.setSpan(branchColorSpan, pathName.indexOf(branchName), pathName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when the department is null or the list is empty. Otherwise it returns a new,
     * possibly empty, list of the positions whose departmentId equals the department's id.
     * Objects.equals compares the Long values and tolerates nulls, where == would compare boxed
     * references.
     */
    public List<SimpleJobPositionDTO> getJobPositionsByOrganization(SimpleOrgDTO organizationDTO, List<SimpleJobPositionDTO> jobPositionDTOs) {
        if (organizationDTO == null ||
                CollectionUtils.isEmpty(jobPositionDTOs))
            return null;

        List<SimpleJobPositionDTO> results = new ArrayList<>();
        for (SimpleJobPositionDTO jobPositionDTO : jobPositionDTOs) {
            if (jobPositionDTO == null ||
                    !Objects.equals(jobPositionDTO.getDepartmentId(), organizationDTO.getId()))
                continue;

            results.add(jobPositionDTO);
        }
        return results;
    }
}
