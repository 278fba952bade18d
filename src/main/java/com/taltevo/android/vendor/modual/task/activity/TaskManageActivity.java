/*
 * Hosts a tabbed task list that reads the organization, module and location type from its
 * launching Intent and builds the task fragments. It puts them in a ViewPager driven by a text tab
 * layout: one fragment per task tab, or only the apply tab in the personal-center location.
 * Fragments talk back through the ActivityCallback methods, which let them rename tabs, toggle the
 * filter and place views into the filter strip and the two end-side drawer panels. The current
 * page index is shared state: tab taps, page swipes and the create-task event all move it, and it
 * decides which fragment hears about drawer closes and whether the create button shows. onCreate
 * must parse the Intent before building views and pages, because both branch on the location type.
 */
package com.taltevo.android.vendor.modual.task.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.modual.workbench.WorkbenchHelper;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.sdk.widget.drawerlayout.AdvancedDrawerLayout;
import com.taltevo.android.sdk.widget.floatingactionbutton.FloatingActionButton;
import com.taltevo.android.sdk.widget.navigation.ZlNavigationBar;
import com.taltevo.android.sdk.widget.panel.dialog.PanelFullDialog;
import com.taltevo.android.sdk.widget.zltablayout.OnTabSelectedListener;
import com.taltevo.android.sdk.widget.zltablayout.TabItem;
import com.taltevo.android.sdk.widget.zltablayout.ZLTextTabLayout;
import com.taltevo.android.tools.StaticUtils;
import com.taltevo.android.utils.DrawerLayoutUtils;
import com.taltevo.android.utils.TintUtils;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.vendor.modual.task.TaskConstants;
import com.taltevo.android.vendor.modual.task.adapter.TaskManageFragmentAdapter;
import com.taltevo.android.vendor.modual.task.callback.ActivityCallback;
import com.taltevo.android.vendor.modual.task.event.CreateTaskEvent;
import com.taltevo.android.vendor.modual.task.fragment.AbstractTaskManageFragment;
import com.taltevo.android.vendor.modual.task.fragment.TaskManageFragment;
import com.taltevo.android.vendor.modual.task.fragment.ToDoDispatchTaskFragment;
import com.taltevo.rest.flow.FlowCaseLocationType;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TaskManageActivity extends BaseFragmentActivity implements ActivityCallback {

    /**
     * Extra keys read in parseData; actionActivity never writes the module id or module type keys,
     * so from that entry point those two fall back to their defaults.
     */
    private static final String KEY_ORGANIZATION_ID = "organizationId";
    private static final String KEY_MODULE_ID = "moduleId";
    private static final String KEY_MODULE_TYPE = "moduleType";
    private static final String KEY_FLOW_CASE_LOCATION_TYPE = "flowCaseLocationType";

    private ZlNavigationBar navigationBar;
    private ZLTextTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView btnFilter;
    private ViewGroup layoutFilterContainer;
    private FrameLayout layoutOrderFilter;
    private FrameLayout layoutDrawerContent;
    private FrameLayout layoutDrawerCommunitySelector;
    private AdvancedDrawerLayout drawerLayout;
    private FloatingActionButton fab;

    private TaskManageFragmentAdapter adapter;
    /**
     * These three lists are filled together in initViewPager, so index i in each refers to the
     * same page; updateTabName, updateFab and the drawer listener rely on that alignment.
     */
    private final List<AbstractTaskManageFragment> fragments = new ArrayList<>();
    private final List<TaskConstants.TaskTab> taskTabs = new ArrayList<>();
    private final List<TabItem> tabItems = new ArrayList<>();
    private FlowCaseLocationType flowCaseLocationType;

    /**
     * Seeded by parseData from the requested tab type, then kept equal to the selected page by the
     * tab and page listeners.
     */
    private int currentPosition; // current tab position.
    private long organizationId;
    private long moduleId;
    private String moduleType;

    /**
     * A null organization id or location type is left out of the Intent, so parseData falls back
     * to the workbench org id and TASK_MANAGEMENT; the type travels as its code string and is
     * turned back with fromCode.
     */
    public static void actionActivity(Context context, Long organizationId, FlowCaseLocationType flowCaseLocationType, String title) {
        Intent intent = new Intent(context, TaskManageActivity.class);
        if (organizationId != null) {
            intent.putExtra(KEY_ORGANIZATION_ID, organizationId);
        }
        if (flowCaseLocationType != null) {
            intent.putExtra(KEY_FLOW_CASE_LOCATION_TYPE, flowCaseLocationType.getCode());
        }
        intent.putExtra("displayName", title);
        context.startActivity(intent);
    }

    @Subscribe
    public void onCreateTaskEvent(CreateTaskEvent event) {
        if (event == null) {
            return;
        }
        // Switch to the tab showing the newly created task.
        if (!isFinishing()) {
            // Only the task-management layout has one page per TaskTab in enum order, so there the
            // enum ordinal equals the page index; the personal-center layout has a single page and
            // is skipped.
            if (viewPager != null && flowCaseLocationType == FlowCaseLocationType.TASK_MANAGEMENT) {
                if (event.isSelf()) {
                    viewPager.setCurrentItem(TaskConstants.TaskTab.TODO.ordinal());
                } else {
                    viewPager.setCurrentItem(TaskConstants.TaskTab.APPLY.ordinal());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_manage_layout);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.sdk_color_status_bar)
                .autoStatusBarDarkModeEnable(true)
                .init();

        // Order matters: parseData sets flowCaseLocationType and currentPosition, initViews finds
        // the views that the later steps use, and updateFab reads taskTabs, which initViewPager
        // fills.
        parseData();
        initViews();
        initToolbar();
        initViewPager();
        updateFab();
        setListener();

        // Applies the requested starting tab; in the personal-center layout the single page stays
        // selected whatever parseData chose.
        if (flowCaseLocationType == FlowCaseLocationType.TASK_MANAGEMENT) {
            viewPager.setCurrentItem(currentPosition);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the end-side drawer and only leaves the screen when no drawer is open.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Intent参数解析
     */
    private void parseData() {
        // Defaults when the extras are absent are the workbench organization id, module id 13000
        // and module type "any-module".
        organizationId = getIntent().getLongExtra(KEY_ORGANIZATION_ID, WorkbenchHelper.getOrgId());
        moduleId = getIntent().getLongExtra(KEY_MODULE_ID, 13000);
        moduleType = getIntent().getStringExtra(KEY_MODULE_TYPE);
        if (moduleType == null) {
            moduleType = "any-module";
        }
        // A null result from fromCode falls back to TASK_MANAGEMENT, so the field is never null
        // after this point.
        flowCaseLocationType = FlowCaseLocationType.fromCode(getIntent().getStringExtra(KEY_FLOW_CASE_LOCATION_TYPE));
        if (flowCaseLocationType == null) {
            flowCaseLocationType = FlowCaseLocationType.TASK_MANAGEMENT;
        }

        byte defaultShowTaskType = getIntent().getByteExtra("defaultShowTaskType", TaskConstants.TaskTab.TODO.getType());
        int index = 0;
        TaskConstants.TaskTab[] taskTabs = TaskConstants.TaskTab.values();
        for (TaskConstants.TaskTab taskTab : taskTabs) {
            if (taskTab.getType() == defaultShowTaskType) {
                currentPosition = index;
                break;
            }
            index++;
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        TextView tv_title = findViewById(R.id.tv_title);
        // A passed title wins; otherwise the task_manage string resource is shown.
        if (!Utils.isNullString(mActionBarTitle)) {
            tv_title.setText(mActionBarTitle);
        } else {
            tv_title.setText(R.string.task_manage);
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        // The minimum drawer margin is set twice: once through the utility with 40dp converted to
        // pixels, and once through the layout's own setter with the raw value 40.
        DrawerLayoutUtils.setMinDrawerMargin(drawerLayout, StaticUtils.dpToPixel(40));
        drawerLayout.setMinDrawerMargin(40);
        tabLayout = findViewById(R.id.task_tabs);
        tabLayout.setFocusAdjustMode(false);
        viewPager = findViewById(R.id.viewpager);
        btnFilter = findViewById(R.id.btn_filter);
        layoutFilterContainer = findViewById(R.id.layout_filter_container);
        layoutOrderFilter = findViewById(R.id.layout_order_filter);
        layoutDrawerContent = findViewById(R.id.layout_drawer_content);
        layoutDrawerCommunitySelector = findViewById(R.id.layout_drawer_community_selector);
        fab = findViewById(R.id.fab);
        // The create button starts hidden; updateFab shows it later when the selected tab allows
        // it.
        fab.hide(false);

        // Starts the filter button in its unselected icon and text color.
        updateFilter(false);

        // The forward icon, which opens auto-transfer settings, is made visible only in task
        // management; its click listener is attached in every location.
        if (flowCaseLocationType == FlowCaseLocationType.TASK_MANAGEMENT) {
            View iv_forward = findViewById(R.id.iv_forward);
            if (iv_forward != null) {
                iv_forward.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        navigationBar = findViewById(R.id.zl_navigation_bar);
        setNavigationBar(navigationBar);
        setTitle("");
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Personal center gets a single APPLY page with tab id and position 0.
        if (flowCaseLocationType == FlowCaseLocationType.PERSONAL_CENTER) {
            TaskManageFragment tabFragment = TaskManageFragment.newInstance(organizationId, TaskConstants.TaskTab.APPLY.getType(), flowCaseLocationType);
            tabFragment.setActivityCallback(this);
            fragments.add(tabFragment);
            taskTabs.add(TaskConstants.TaskTab.APPLY);

            TabItem tabItem = new TabItem();
            tabItem.setId(0);
            tabItem.setPosition(0);
            tabItem.setName(TaskConstants.TaskTab.APPLY.getName(flowCaseLocationType));
            tabItems.add(tabItem);
        } else {
            int i = 0;
            for (TaskConstants.TaskTab taskTab : TaskConstants.TaskTab.values()) {
                AbstractTaskManageFragment tabFragment;
                if (taskTab == TaskConstants.TaskTab.DISPATCH_TASK) {
                    tabFragment = ToDoDispatchTaskFragment.newInstance(taskTab.getType());
                } else {
                    tabFragment = TaskManageFragment.newInstance(organizationId, taskTab.getType(), flowCaseLocationType);
                }
                tabFragment.setActivityCallback(this);
                fragments.add(tabFragment);
                taskTabs.add(taskTab);

                TabItem tabItem = new TabItem();
                tabItem.setId(i);
                tabItem.setPosition(i);
                tabItem.setName(taskTab.getName(flowCaseLocationType));
                tabItems.add(tabItem);
                i++;
            }
        }

        adapter = new TaskManageFragmentAdapter(getSupportFragmentManager(), fragments, taskTabs, flowCaseLocationType);
        viewPager.setAdapter(adapter);
        // Pages within three of the current one stay alive, so their fragment state survives
        // switching.
        viewPager.setOffscreenPageLimit(3); // prevent being destroy when switching page.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabItems(tabItems);
        // A tab tap updates the index and moves the pager; the pager's onPageSelected then
        // refreshes the create button.
        tabLayout.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                currentPosition = position;
                viewPager.setCurrentItem(currentPosition);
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
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes as well as programmatic setCurrentItem calls, keeping
                // currentPosition and the create button in step with the visible page.
                currentPosition = position;
                updateFab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateFab() {
        // Guards an index beyond taskTabs. For example, currentPosition 2 with the single
        // personal-center tab returns early and leaves the button unchanged.
        TaskConstants.TaskTab tab = currentPosition < taskTabs.size() && taskTabs.get(currentPosition) != null ? taskTabs.get(currentPosition) : null;
        if (tab == null) {
            return;
        }

        // Whether the button shows depends on both the tab and the location type; showing it is
        // animated, hiding it is not.
        if (tab.isShowFab(flowCaseLocationType)) {
            fab.show(true);
            Animation showAnim = AnimationUtils.loadAnimation(this, R.anim.show_from_bottom);
            fab.setShowAnimation(showAnim);
        } else {
            fab.hide(false);
        }
    }

    private void setListener() {
        // The drawer starts locked closed, so it cannot be swiped open; it opens only through
        // openDrawer calls and is unlocked once open so the user can drag it shut.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // This callback fires for either drawer panel, so the current fragment is told
                // only when the filter panel itself is closed.
                if (!drawerLayout.isDrawerOpen(layoutDrawerContent) && currentPosition < fragments.size() && fragments.get(currentPosition) != null) {
                    fragments.get(currentPosition).onDrawerClosed();
                }

                // Relocks only when both panels are closed, so closing the community selector
                // while the filter panel is still open keeps that panel draggable.
                if (!drawerLayout.isDrawerOpen(layoutDrawerContent) && !drawerLayout.isDrawerOpen(layoutDrawerCommunitySelector)) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        btnFilter.setOnClickListener(mildClickListener);
        fab.setOnClickListener(mildClickListener);

        View ivSearch = findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(mildClickListener);

        View ivForward = findViewById(R.id.iv_forward);
        ivForward.setOnClickListener(mildClickListener);
    }

    /**
     * Routes the filter, create, search and forward clicks by view id.
     */
    private final MildClickListener mildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
            if (v.getId() == R.id.btn_filter) {
                if (!drawerLayout.isDrawerOpen(layoutDrawerContent)) {
                    drawerLayout.openDrawer(layoutDrawerContent);
                }
            } else if (v.getId() == R.id.fab) {
                PanelFullDialog.Builder builder = new PanelFullDialog.Builder(TaskManageActivity.this);
                // Opens the create-task panel, which cannot be dragged, using the organization,
                // module id and module type from parseData.
                builder.setDraggable(false).setPanelFragmentBuilder(CreateTaskFragment.createTask(organizationId, moduleId, moduleType)).show();
            } else if (v.getId() == R.id.iv_search) {
                SearchTaskActivity.actionActivity(TaskManageActivity.this, organizationId, flowCaseLocationType);
            } else if (v.getId() == R.id.iv_forward) {
                TaskAutoTransferSettingActivity.startActivity(TaskManageActivity.this, organizationId);
            }
        }
    };

    @Override
    public void updateTabName(TaskConstants.TaskTab tab, String name) {
        int i = 0;
        for (; i < taskTabs.size(); i++) {
            if (taskTabs.get(i) == tab) {
                break;
            }
        }

        if (i < tabItems.size()) {
            TabItem item = tabItems.get(i);
            if (item != null) {
                item.setName(name);
            }
        }

        // Pushes the whole list again so the tab layout redraws the changed name.
        tabLayout.setTabItems(tabItems);
    }

    @Override
    public void closeDrawerLayout() {
        if (drawerLayout.isDrawerOpen(layoutDrawerContent)) {
            drawerLayout.closeDrawer(layoutDrawerContent);
        }
    }

    @Override
    public void closeCommunityDrawerLayout() {
        if (drawerLayout.isDrawerOpen(layoutDrawerCommunitySelector)) {
            drawerLayout.closeDrawer(layoutDrawerCommunitySelector);
        }
    }

    @Override
    public void openCommunityDrawerLayout() {
        if (!drawerLayout.isDrawerOpen(layoutDrawerCommunitySelector)) {
            drawerLayout.openDrawer(layoutDrawerCommunitySelector);
        }
    }

    @Override
    public void layoutOrderFilterTagFlow(View childView) {
        // Passing null simply clears the strip; a non-null view fills its width at natural height.
        layoutOrderFilter.removeAllViewsInLayout();
        if (childView != null) {
            layoutOrderFilter.addView(childView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void layoutDrawerLayoutContent(View childView) {
        // A non-null view replaces the filter panel's content and fills the panel; null leaves it
        // empty.
        layoutDrawerContent.removeAllViewsInLayout();
        if (childView != null) {
            layoutDrawerContent.addView(childView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void layoutCommunityDrawerLayout(View childView) {
        // Replaces the community-selector panel's content with childView, sized to fill the panel.
        layoutDrawerCommunitySelector.removeAllViews();
        layoutDrawerCommunitySelector.addView(childView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setFilterEnable(boolean enable) {
        // GONE also gives the filter container's space back to the layout, unlike INVISIBLE.
        layoutFilterContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新筛选图标状态
     * {@link R.drawable#task_management_filter_icon}
     */
    @Override
    public void updateFilter(boolean isSelected) {
        // A fresh drawable is loaded on each call. When selected, both the icon and the text take
        // the theme color; otherwise the icon stays untinted and the text uses sdk_color_106.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.task_management_filter_icon);
        if (isSelected) {
            drawable = TintUtils.tintDrawable(drawable, ContextCompat.getColor(this, R.color.theme));
            btnFilter.setTextColor(ContextCompat.getColor(this, R.color.theme));
        } else {
            btnFilter.setTextColor(ContextCompat.getColor(this, R.color.sdk_color_106));
        }
        // The icon is placed on the left of the button text at its intrinsic size.
        btnFilter.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

}
