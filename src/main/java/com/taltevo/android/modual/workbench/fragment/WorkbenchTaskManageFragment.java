/*
 * A task-list page of the workbench that adds order-filter control to the shared task list and
 * reports counts and loading state upward through a WorkbenchTaskFragmentCallback. Its first load
 * is timed by its index: page 0 loads in onStart, and other pages load on their first onResume.
 * Until then isFirst stops organization and filter changes from reloading. Later resumes refresh
 * the list unless onItemClick has cleared needRefreshOnResume.
 */
package com.taltevo.android.modual.workbench.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.taltevo.android.modual.workbench.WorkbenchHelper;
import com.taltevo.android.modual.workbench.WorkbenchTaskFragmentCallback;
import com.taltevo.android.vendor.modual.task.fragment.BaseTaskManageFragment;
import com.taltevo.rest.flow.FlowCaseLocationType;

/**
 * 有排序和切换的标签切换到的fragment
 */
public class WorkbenchTaskManageFragment extends BaseTaskManageFragment implements WorkbenchHelper.OnOrganizationChangedListener, IWorkbenchTaskFragment {

    /**
     * Set by the host page; every forward checks it for null.
     */
    private WorkbenchTaskFragmentCallback callback;

    //判断是否是第一次初始化
    private boolean isFirst = true;
    /**
     * Page position read from the arguments; it decides whether the first load happens in onStart
     * or in onResume.
     */
    private int index = 0;

    /**
     * False on the first resume and after an item click; it is set back to true at the end of
     * every resume.
     */
    private boolean needRefreshOnResume = false;

    private Handler handler = new Handler();

    /**
     * Packs the values into arguments; flowCaseLocationType is left out when it is null.
     */
    public static WorkbenchTaskManageFragment newInstance(int index, long organizationId, byte relationType, FlowCaseLocationType flowCaseLocationType) {

        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putLong("organizationId", organizationId);
        args.putByte("relationType", relationType);
        if (null != flowCaseLocationType) {
            //设置是通用审批、任务、通用审批管理的哪个模块
            args.putString("flowCaseLocationType", flowCaseLocationType.getCode());
        }
        WorkbenchTaskManageFragment fragment = new WorkbenchTaskManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != getArguments()) {
            index = getArguments().getInt("index");
        }
        // Reset for each new view, so a recreated page loads again on its first start or resume.
        isFirst = true;
        //注册组织监听
        WorkbenchHelper.addOrganizationListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page 0 loads as soon as it starts; its index makes onResume skip a second first load.
        if (isFirst && index == 0) {
            changeFilterReq();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFragmentValid()) return;
        if (isFirst) {
            isFirst = false;
            if (index != 0) {
                changeFilterReq();
            }
        } else {
            if (needRefreshOnResume) {
                refresh();
            }
        }
        if (null != callback) {
            // Reports the current total on every resume so the host title can show this page's
            // count.
            callback.updateTaskCount(totalNum);
        }
        needRefreshOnResume = true;
    }

    @Override
    public void onDestroyView() {
        WorkbenchHelper.removeOrganizationListener(this);
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pull-to-refresh and nested scrolling are turned off; reloads come through refresh and
        // changeFilterReq instead.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableNestedScroll(false);
        uiProgress.setDescMarginBottom(0);
    }

    @Override
    protected void updateTaskCount(long totalNum) {
        if (null != callback) {
            callback.updateTaskCount(totalNum);
        }
    }

    @Override
    protected void updateTodoTaskCount(long count) {
    }

    @Override
    public void onOrganizationChanged() {
        // Before the first resume only the id is stored, and the first load then uses it; after
        // that the list reloads for the new organization.
        handler.post(() -> {
            organizationId = WorkbenchHelper.getOrgId();
            if (!isFirst) {
                changeFilterReq();
            }
        });
    }

    @Override
    public int getOrderFilterCount() {
        // Returns 0 when filter data is absent, which makes the host's sort control do nothing.
        return null != taskFilterDTO && null != taskFilterDTO.getOrderFilters() ? taskFilterDTO.getOrderFilters().size() : 0;
    }

    @Override
    public int getOrderFilterIndex() {
        return null != taskFilterDTO ? taskFilterDTO.getSelectedOrderFilterIndex() : 0;
    }

    @Override
    public void setOrderFilterIndex(int orderFilterIndex) {
        if (null == taskFilterDTO) return;
        // Choosing the index that is already selected does not reload.
        if (orderFilterIndex == taskFilterDTO.getSelectedOrderFilterIndex()) return;
        taskFilterDTO.setSelectedOrderFilterIndex(orderFilterIndex);
        if (!isFirst) {
            changeFilterReq();
        }
    }

    public void updateData() {
        changeFilterReq();
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        // Runs after the base click handling, so the next resume does not refresh the list.
        needRefreshOnResume = false;
    }

    @Override
    protected void listRequestDone() {
        if (null != callback) {
            callback.onListRequestDone();
        }
    }

    @Override
    protected void listRequestQuit() {
        if (null != callback) {
            callback.onListRequestQuit();
        }
    }

    @Override
    protected void listRequestRunning() {
        if (null != callback) {
            callback.onListRequestRunning();
        }
    }

    /**
     * 界面是否有效
     */
    private boolean isFragmentValid() {
        return getContext() != null && !isFinishing() && isAdded();
    }


    @Override
    public void setCallback(WorkbenchTaskFragmentCallback callback) {
        this.callback = callback;
    }
}
