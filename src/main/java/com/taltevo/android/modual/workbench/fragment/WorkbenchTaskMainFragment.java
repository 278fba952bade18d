/*
 * Hosts the workbench task panel. It shows one page per TaskConstants.TaskTab value in a ViewPager
 * with a matching tab strip, plus a right-side control that opens an order-filter picker for the
 * current page. currentPosition is updated by both the pager and the tab listener, and it decides
 * which page's view, task count and refresh state are passed up to the outer panel Callback;
 * updates from other pages are dropped. Views are built in onViewCreated after parseData has
 * chosen the current organization, falling back to the first cached workbench address. The
 * fragment listens on EventBus and WorkbenchHelper from onViewCreated until onDestroyView.
 */
package com.taltevo.android.modual.workbench.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.taltevo.android.R;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.BaseFragment;
import com.taltevo.android.cache.AddressCache;
import com.taltevo.android.databinding.FragmentWorkbenchTaskMainLayoutBinding;
import com.taltevo.android.modual.address.standard.AddressModel;
import com.taltevo.android.modual.workbench.WorkbenchHelper;
import com.taltevo.android.modual.workbench.WorkbenchTaskFragmentCallback;
import com.taltevo.android.modual.workbench.adapter.TaskOrderFilterAdapter;
import com.taltevo.android.modual.workbench.adapter.WorkbenchTaskManageAdapter;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.sdk.widget.panel.base.BasePanelFragment;
import com.taltevo.android.sdk.widget.panel.base.OnShowPanelFragmentListener;
import com.taltevo.android.sdk.widget.panel.dialog.PanelFullDialog;
import com.taltevo.android.sdk.widget.panel.dialog.PanelHalfDialog;
import com.taltevo.android.sdk.widget.zltablayout.OnTabSelectedListener;
import com.taltevo.android.sdk.widget.zltablayout.TabItem;
import com.taltevo.android.vendor.modual.task.TaskConstants;
import com.taltevo.android.vendor.modual.task.activity.CreateTaskFragment;
import com.taltevo.android.vendor.modual.task.event.CreateTaskEvent;
import com.taltevo.android.vendor.modual.task.fragment.AbstractTaskManageFragment;
import com.taltevo.rest.flow.FlowCaseLocationType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkbenchTaskMainFragment extends BaseFragment implements IWorkbenchPanel, WorkbenchHelper.OnOrganizationChangedListener {

    private FragmentWorkbenchTaskMainLayoutBinding viewBinding;

    private WorkbenchTaskManageAdapter adapter;

    /**
     * fragments and taskTabs are filled together by the first initViews and stay index-aligned, so
     * the same index selects a page and its tab.
     */
    private List<AbstractTaskManageFragment> fragments = new ArrayList<>();

    private List<TaskConstants.TaskTab> taskTabs = new ArrayList<>();

    /**
     * Outer panel callback given through setCallback; it may be null, so each use checks it first.
     */
    private Callback callback;

    /**
     * Bound to the Looper of the thread that constructs the fragment; onOrganizationChanged posts
     * through it.
     */
    private Handler handler = new Handler();

    /**
     * Organization whose id goes into new pages and the create-task dialog; 0 is passed in its
     * place when it is null.
     */
    private AddressModel currentOrg;

    /**
     * Index of the selected page into both fragments and taskTabs; as a field it outlives the
     * view, so a recreated view reopens on the same page.
     */
    private int currentPosition = 0;

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The page view is handed up only while this panel is in the foreground; onResume
            // hands it up again once the panel comes back.
            currentPosition = position;
            if (null != callback && isForeground()) {
                callback.updateCurPanelView(fragments.get(currentPosition).getView());
            }
            // Shows or hides the sort control to suit the newly selected tab.
            updateSortControlViewStatus();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private OnTabSelectedListener onTabSelectedListener = new OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            // Keeps currentPosition in step with the tab strip as well as the pager.
            currentPosition = position;
        }

        @Override
        public void onTabUnselected(int position) {

        }

        @Override
        public void onTabReselected(int position) {

        }

        @Override
        public void onDoubleTap(int position) {

        }
    };

    private MildClickListener onSortControlClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
            // Stops an index that is past the end of either list.
            if (currentPosition >= taskTabs.size()) return;
            if (currentPosition >= fragments.size()) return;

            AbstractTaskManageFragment fragment = fragments.get(currentPosition);
            // Only pages implementing IWorkbenchTaskFragment expose order filters; for any other
            // page the click does nothing.
            if (!(fragment instanceof IWorkbenchTaskFragment)) return;
            final IWorkbenchTaskFragment workbenchTaskManageFragment = (IWorkbenchTaskFragment) fragment;

            // No picker opens when the page reports no order filters; WorkbenchTaskManageFragment
            // reports 0 while it has no filter data.
            if (workbenchTaskManageFragment.getOrderFilterCount() < 1) return;

            TaskConstants.TaskTab taskTab = taskTabs.get(currentPosition);

            Bundle bundle = new Bundle();
            // The picker opens with the page's current choice already marked.
            int selectedIndex = workbenchTaskManageFragment.getOrderFilterIndex();
            bundle.putInt("selected", selectedIndex);
            bundle.putString("flowCaseLocationType", FlowCaseLocationType.TASK_MANAGEMENT.getCode());
            //设置tab的type
            bundle.putByte("relationType", taskTab.getType());
            // The picker's callback is attached only once the panel fragment is shown, because the
            // dialog builds that fragment itself; a choice goes straight to the page through
            // setOrderFilterIndex.
            new PanelHalfDialog.Builder(getActivity())
                    .setDraggable(false)
                    .setOutsideTouchable(true)
                    .setPanelFragmentBuilder(TaskOrderFilterSwitchFragment.newBuilder(bundle))
                    .setOnShowPanelFragmentListener(new OnShowPanelFragmentListener() {
                        @Override
                        public void onShowPanelFragment(BasePanelFragment panelFragment) {
                            if (panelFragment instanceof TaskOrderFilterSwitchFragment) {
                                ((TaskOrderFilterSwitchFragment) panelFragment).setCallback(new TaskOrderFilterAdapter.Callback() {
                                    @Override
                                    public void onOrderFilterSelected(int position) {
                                        workbenchTaskManageFragment.setOrderFilterIndex(position);
                                    }
                                });
                            }
                        }
                    }).show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = FragmentWorkbenchTaskMainLayoutBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // parseData must run first so that initViews can put the organization id into the pages it
        // creates.
        parseData();
        initViews();
        // The check stops a second registration when the view is recreated, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //注册组织监听
        WorkbenchHelper.addOrganizationListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFragmentValid()) return;
        // Each resume hands the selected page's view to the panel again; the bound check covers an
        // empty page list.
        if (null != callback && currentPosition < fragments.size()) {
            callback.updateCurPanelView(fragments.get(currentPosition).getView());
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registrations in onViewCreated, so a destroyed view gets no more events
        // or organization changes.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        WorkbenchHelper.removeOrganizationListener(this);
        super.onDestroyView();
    }

    @Override
    public String getTitle() {
        return TaltevoApp.getContext().getString(R.string.workbench_task);
    }

    @Override
    public void onClickBtnAdd() {
        // The new task is tied to the current organization, or to id 0 when none is set.
        new PanelFullDialog.Builder(getActivity())
                .setDraggable(false)
                .setPanelFragmentBuilder(CreateTaskFragment.createTask(null == currentOrg ? 0 : currentOrg.getId(), 13000L, null))
                .show();
    }

    @Override
    public void onClickRefresh() {
        // Only the selected page is refreshed, and only when it implements IWorkbenchTaskFragment.
        if (null != fragments && currentPosition >= 0 && currentPosition < fragments.size()) {
            AbstractTaskManageFragment fragment = fragments.get(currentPosition);
            if (null != fragment && fragment instanceof IWorkbenchTaskFragment) {
                ((IWorkbenchTaskFragment) fragment).refresh();
            }
        }

    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onPanelVisibleChange(boolean visible) {
        updatePanelFragmentVisible(visible);
    }

    @Override
    public void onPanelHeightChange(int height) {

    }

    private void updatePanelFragmentVisible(boolean visible) {
        if (!isFragmentValid()) return;
        // Becoming visible reloads the current page; being hidden changes nothing.
        if (visible) {
            onClickRefresh();
        }
    }

    @Override
    public void onOrganizationChanged() {
        // Only the id used for later pages and dialogs is updated here; each
        // WorkbenchTaskManageFragment reloads through its own listener.
        handler.post(() -> {
            currentOrg = WorkbenchHelper.getCurrent();
        });
    }

    private void parseData() {
        currentOrg = WorkbenchHelper.getCurrent();
        if (null == currentOrg) {
            // With no current organization, the first valid workbench address is stored in
            // WorkbenchHelper so other listeners see it too; an empty list leaves currentOrg null.
            List<AddressModel> addresses = AddressCache.getSupportWorkBenchValidAddresses(getContext());
            if (CollectionUtils.isNotEmpty(addresses)) {
                WorkbenchHelper.setCurrent(addresses.get(0));
                currentOrg = WorkbenchHelper.getCurrent();
            }
        }
    }

    private void initViews() {
        List<TabItem> tabItems = new ArrayList<>();
        FlowCaseLocationType flowCaseLocationType = FlowCaseLocationType.TASK_MANAGEMENT;
        int i = 0;
        // Tabs are walked in enum order, so i is at once the tab id, the page index and the enum
        // ordinal; onCreateTaskEvent depends on that match.
        for (TaskConstants.TaskTab mode : TaskConstants.TaskTab.values()) {
            //添加tab Item
            TabItem tabItem = new TabItem();
            tabItem.setId(i);
            tabItem.setPosition(i);
            tabItem.setName(mode.getWorkbenchTabName());
            tabItems.add(tabItem);
            // The pages are built for the first view only. A view created again gets the same
            // pages back, as the pager finds them in the child FragmentManager.
            if (i < fragments.size()) {
                i++;
                continue;
            }
            AbstractTaskManageFragment fragment;
            // The dispatch tab gets its own page type; every other tab gets a
            // WorkbenchTaskManageFragment whose index is i.
            if (mode == TaskConstants.TaskTab.DISPATCH_TASK) {
                fragment = WorkbenchTodoDispatchTaskFragment.newInstance(mode.getType());
            } else {
                // The index i sets when the page first loads: index 0 in onStart, any other index
                // on its first onResume.
                fragment = WorkbenchTaskManageFragment.newInstance(i, null == currentOrg ? 0 : currentOrg.getId(), mode.getType(), flowCaseLocationType);
            }
            //添加回调,用于更新任务列表信息
            final AbstractTaskManageFragment finalFragment = fragment;
            WorkbenchTaskFragmentCallback callback = new WorkbenchTaskFragmentCallback(fragment) {
                @Override
                public void updateTaskCount(long totalNum) {
                    // Counts that arrive after this fragment is finished or detached are ignored.
                    if (WorkbenchTaskMainFragment.this.isFinishing() || WorkbenchTaskMainFragment.this.getContext() == null || !WorkbenchTaskMainFragment.this.isAdded()) return;
                    //更新界面数据展示
                    if (null != WorkbenchTaskMainFragment.this.callback && fragments.indexOf(finalFragment) == currentPosition) {
                        // Reached only for the selected page: a total of 0 shows the plain task
                        // title, and any other total, say 12, is formatted into the numbered title
                        // string.
                        if (totalNum == 0) {
                            WorkbenchTaskMainFragment.this.callback.notifyTitle(WorkbenchTaskMainFragment.this, WorkbenchTaskMainFragment.this.getString(R.string.workbench_task));
                        } else {
                            WorkbenchTaskMainFragment.this.callback.notifyTitle(WorkbenchTaskMainFragment.this, WorkbenchTaskMainFragment.this.getString(R.string.workbench_task_with_num, totalNum));
                        }
                    }
                }

                @Override
                public boolean getPanelVisible() {
                    // A page counts as visible only when the outer panel is visible and this
                    // fragment is in the foreground.
                    return null != WorkbenchTaskMainFragment.this.callback && WorkbenchTaskMainFragment.this.callback.getPanelVisible() && WorkbenchTaskMainFragment.this.isForeground();
                }

                @Override
                public void onListRequestRunning() {
                    // The refresh indicator turns on only when loading the first page, meaning a
                    // null anchor or anchor 1; loading later pages leaves it off.
                    updateRefreshStatus(finalFragment, finalFragment.getCurrentPageAnchor() == null || finalFragment.getCurrentPageAnchor() == 1);
                }

                @Override
                public void onListRequestDone() {
                    // A finished request and an abandoned one both clear the indicator.
                    updateRefreshStatus(finalFragment, false);
                }

                @Override
                public void onListRequestQuit() {
                    updateRefreshStatus(finalFragment, false);
                }
            };
            //添加回调
            ((IWorkbenchTaskFragment) fragment).setCallback(callback);
            //添加fragment
            fragments.add(fragment);
            taskTabs.add(mode);
            i++;
        }

        // The sort control is inflated with no parent and placed as the tab strip's right view.
        View titleRightView = LayoutInflater.from(getContext()).inflate(R.layout.tab_workbench_task_filter, null);
        viewBinding.workbenchTaskTabs.setRightView(titleRightView);
        titleRightView.setOnClickListener(onSortControlClickListener);
        adapter = new WorkbenchTaskManageAdapter(getChildFragmentManager(), fragments);
        viewBinding.workbenchTaskViewpager.setAdapter(adapter);
        // A limit of 3 keeps neighbouring pages alive, so their lists and callbacks survive
        // swiping between tabs.
        viewBinding.workbenchTaskViewpager.setOffscreenPageLimit(3);
        viewBinding.workbenchTaskTabs.setupWithViewPager(viewBinding.workbenchTaskViewpager);
        viewBinding.workbenchTaskTabs.setTabItems(tabItems);
        viewBinding.workbenchTaskTabs.setOnTabSelectedListener(onTabSelectedListener);
        viewBinding.workbenchTaskViewpager.addOnPageChangeListener(onPageChangeListener);
        // Reopens the page that was selected before, which matters when the view is recreated.
        viewBinding.workbenchTaskViewpager.setCurrentItem(currentPosition);
        // Sets the sort control's visibility for the first page shown.
        updateSortControlViewStatus();
    }

    /**
     * 界面是否有效
     */
    private boolean isFragmentValid() {
        return getContext() != null && !isFinishing() && isAdded();
    }

    /**
     * 更新刷新的状态
     */
    private void updateRefreshStatus(AbstractTaskManageFragment fragment, boolean refreshing) {
        if (isFinishing() || getContext() == null || !isAdded() || fragment == null) return;
        // Only the selected page's state reaches the shared refresh indicator, so background pages
        // loading do not switch it on or off.
        if (null != callback && fragments.indexOf(fragment) == currentPosition) {
            callback.updateRefreshStatus(refreshing);
        }
    }


    /**
     * 更新排序一些控制的界面
     */
    private void updateSortControlViewStatus() {
        // Reads the pager's current item rather than currentPosition; taskTabs must already be
        // filled, which is why initViews calls this after its loop.
        TaskConstants.TaskTab taskTab = taskTabs.get(viewBinding.workbenchTaskViewpager.getCurrentItem());
        if (taskTab == TaskConstants.TaskTab.DISPATCH_TASK) {
            viewBinding.workbenchTaskTabs.hideRightViews();
        } else {
            viewBinding.workbenchTaskTabs.showRightViews();
        }
    }

    /**
     * 根据创建了新的任务的情况,自动定位tab
     */
    @Subscribe
    public void onCreateTaskEvent(CreateTaskEvent event) {
        if (event == null) return;
        if (!isFragmentValid()) return;
        // Jumps by enum ordinal, which equals the page index because pages are built in enum
        // order; a change of page fires onPageSelected, which updates the panel view and the sort
        // control.
        if (event.isSelf()) {
            //我的待办
            viewBinding.workbenchTaskViewpager.setCurrentItem(TaskConstants.TaskTab.TODO.ordinal());
        } else {
            //我发起的
            viewBinding.workbenchTaskViewpager.setCurrentItem(TaskConstants.TaskTab.APPLY.ordinal());
        }
    }
}
