/*
 * Shows launchpad apps grouped by category. bindData groups the inherited app list into
 * categories, fills a tab strip with their names and gives an outer ViewPager one page per
 * category. getView must run first, because bindData writes into the views it finds. Each category
 * page holds an inner ViewPager that cuts that category's apps into pages of eight, shown in a
 * four-column grid with a stripe indicator tracking the page. Selecting a tab moves the outer
 * pager to the same index, and the outer pager's height is computed once, when the first grid cell
 * is created.
 */
package com.taltevo.android.modual.standardlaunchpad.view.navigator.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltevo.android.R;
import com.taltevo.android.dispatcher.moduledispatcher.ModuleDispatchingController;
import com.taltevo.android.imageloader.ZLImageLoader;
import com.taltevo.android.modual.standardlaunchpad.LaunchPadTrackUtils;
import com.taltevo.android.modual.standardlaunchpad.model.LaunchPadApp;
import com.taltevo.android.modual.standardlaunchpad.view.navigator.LaunchPadCategory;
import com.taltevo.android.modual.standardlaunchpad.view.navigator.listener.OnDataListener;
import com.taltevo.android.modual.standardlaunchpad.view.navigator.widget.NavigatorTab;
import com.taltevo.android.sdk.widget.BadgeDotView;
import com.taltevo.android.sdk.widget.indicator.HorizontalStripeIndicator;
import com.taltevo.android.utils.DensityUtils;
import com.taltevo.message.rest.messaging.ModuleBadge;
import com.taltevo.rest.launchpadbase.ItemGroupDTO;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 多分组显示
 */
public class TabNavigatorView extends BaseNavigatorView implements NavigatorTab.OnTabListener {

    /**
     * Eight items per grid page, which exactly fills MAX_ROW_COUNT rows of MAX_COLUMN_COUNT cells.
     */
    private static final int PAGE_SIZE = 8; // Item Count
    private static final int MAX_ROW_COUNT = 2; // Max Row
    private static final int MAX_COLUMN_COUNT = 4;   // Max Column

    private View mView;
    private TextView mTvTitle;
    private NavigatorTab mNavigatorTab;
    private ViewPager mViewPager;
    private QMUILinearLayout mLlQMUi;

    /**
     * Vertical padding of the inner grid pager, copied from the first category page with non-zero
     * values and added to the outer pager height.
     */
    private int mGridPaddingTop = 0;
    private int mGridPaddingBottom = 0;
    private TabViewPagerAdapter mAdapter;

    /**
     * Categories in first-seen order. The same list instance is handed to TabViewPagerAdapter, so
     * the adapter reads whatever bindData clears and refills here.
     */
    private final List<LaunchPadCategory> mCategryItemDTOS = new ArrayList<>();
    /**
     * Measured height of a whole category page at unspecified size. Every instantiateItem
     * overwrites it, and it is the fixed part of the outer pager height.
     */
    private int mIndicatorHeight;
    /**
     * Height given to the outer pager. Zero means not yet computed, and once set it is never
     * recomputed.
     */
    private int mViewPagerHeight;

    public TabNavigatorView(Activity activity, LayoutInflater inflater, int launchpadType, Long launchpadItemID, ItemGroupDTO launchpadGroup, OnDataListener onDataListener) {
        super(activity, inflater, launchpadType, launchpadItemID, launchpadGroup, onDataListener);
    }

    @Override
    public View getView(LinearLayout parentLayout, ViewGroup parent) {
        mView = mInflater.inflate(R.layout.navigator_tab, parent, false);

        mNavigatorTab = mView.findViewById(R.id.navigator_tab);
        mTvTitle = mView.findViewById(R.id.tv_title);
        mViewPager = mView.findViewById(R.id.view_pager);
        mLlQMUi = mView.findViewById(R.id.qmui_ll);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mLlQMUi.getLayoutParams();

        // Rounded cards get narrow margins and a light 1dp shadow. Square cards drop the root
        // padding and use wider margins with a 2dp corner and a stronger 8dp shadow.
        // setRadiusAndShadow takes corner radius, shadow elevation and shadow alpha.
        if (mWidgetCornersRadius > 0) {
            marginLayoutParams.leftMargin = DensityUtils.dp2px(mContext, 4);
            marginLayoutParams.topMargin = DensityUtils.dp2px(mContext, 1);
            marginLayoutParams.rightMargin = DensityUtils.dp2px(mContext, 4);
            marginLayoutParams.bottomMargin = DensityUtils.dp2px(mContext, 1);
            mLlQMUi.setRadiusAndShadow(mWidgetCornersRadius, DensityUtils.dp2px(mContext, 1), 0.2f);
        } else {
            mView.setPadding(0, 0, 0, 0);
            marginLayoutParams.leftMargin = DensityUtils.dp2px(mContext, 8);
            marginLayoutParams.topMargin = DensityUtils.dp2px(mContext, 16);
            marginLayoutParams.rightMargin = DensityUtils.dp2px(mContext, 8);
            marginLayoutParams.bottomMargin = DensityUtils.dp2px(mContext, 16);
            mLlQMUi.setRadiusAndShadow(DensityUtils.dp2px(mContext, 2), DensityUtils.dp2px(mContext, 8), 0.5f);
        }
        mLlQMUi.setLayoutParams(marginLayoutParams);

        initListener();
        return mView;
    }

    @Override
    protected void bindData() {
        // The LinkedHashMap keeps categories in the order their first app appears, which sets both
        // the tab order and the page order. A category's name and icon come from its first app,
        // and later apps with the same id only add to its list. Example: apps A (cat 2), B (cat
        // 1), C (cat 2) give category 2 with [A, C], then category 1 with [B].
        Map<Long, LaunchPadCategory> categryItemDTOMap = new LinkedHashMap<>();
        //转换成带分类的结构
        if (CollectionUtils.isNotEmpty(mLaunchPadApps)) {
            for (LaunchPadApp launchPadApp : mLaunchPadApps) {
                LaunchPadCategory launchPadCategory = categryItemDTOMap.get(launchPadApp.getCategoryId());
                if (launchPadCategory == null) {
                    launchPadCategory = new LaunchPadCategory();
                    launchPadCategory.setName(launchPadApp.getCategoryName());
                    launchPadCategory.setIconUrl(launchPadApp.getCategoryIconUrl());
                    launchPadCategory.setLaunchPadApps(new ArrayList<LaunchPadApp>());
                    categryItemDTOMap.put(launchPadApp.getCategoryId(), launchPadCategory);
                }
                launchPadCategory.getLaunchPadApps().add(launchPadApp);
            }
        }

        mCategryItemDTOS.clear();
        mCategryItemDTOS.addAll(categryItemDTOMap.values());

        // A new adapter is built on each bind. Setting it makes the pager destroy the old
        // adapter's pages and instantiate fresh ones from the refilled list.
        mAdapter = new TabViewPagerAdapter(mCategryItemDTOS);
        mViewPager.setAdapter(mAdapter);

        // Only the first category's name is kept, for the title shown when there is a single
        // category.
        int index = 0;
        String defaultTitle = null;
        List<NavigatorTab.TabItem> tabItemList = new ArrayList<>();
        for (LaunchPadCategory category : mCategryItemDTOS) {
            tabItemList.add(new NavigatorTab.TabItem(category.getName()));
            if (index == 0) {
                defaultTitle = category.getName();
            }
            index++;
        }
        mNavigatorTab.setTabItemList(tabItemList);
        // With exactly one category the tab strip is hidden and its name is shown as a plain
        // title. With none, the strip stays visible but empty and the title is hidden.
        mNavigatorTab.setVisibility(mCategryItemDTOS.size() == 1 ? View.GONE : View.VISIBLE);
        mTvTitle.setVisibility(mCategryItemDTOS.size() == 1 ? View.VISIBLE : View.GONE);
        mTvTitle.setText(defaultTitle);
    }


    @Override
    public void updateAppearanceStyle(int appearanceStyle) {

    }

    @Override
    public void setWidgetCornersRadius(int cornersRadius) {
        super.setWidgetCornersRadius(cornersRadius);
        if (cornersRadius > 0) {
            mContentBackgroundColor = ContextCompat.getColor(mContext, android.R.color.transparent);
        } else {
            mContentBackgroundColor = ContextCompat.getColor(mContext, R.color.bg_white);
        }
    }

    @Override
    public boolean isDataEmpty() {
        // Reflects the categories built by bindData, so it stays true until bindData has run with
        // at least one app.
        return CollectionUtils.isEmpty(mCategryItemDTOS);
    }

    private void initListener() {
        mNavigatorTab.setOnTabListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions match pager indices because both are built from mCategryItemDTOS in the
        // same order.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    /**
     * Outer adapter with one page per category. Removed pages are pushed onto a stack and popped
     * by the next instantiateItem, so swiping back and forth reuses page views instead of
     * inflating new ones.
     */
    private class TabViewPagerAdapter extends PagerAdapter {

        private final List<LaunchPadCategory> categoryList;
        private final Stack<View> viewStack;

        public TabViewPagerAdapter(List<LaunchPadCategory> list) {
            categoryList = list;
            viewStack = new Stack<>();
        }

        @Override
        public int getCount() {
            return categoryList == null ? 0 : categoryList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View contentView = (View) object;
            container.removeView(contentView);
            viewStack.push(contentView);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View contentView = null;
            // A popped view still carries the previous category's grid adapter and listener; both
            // are replaced below.
            if (!viewStack.empty()) {
                try {
                    contentView = viewStack.pop();
                } catch (Exception ignored) {
                }
            }

            if (null == contentView) {
                contentView = View.inflate(container.getContext(), R.layout.pager_tab_navigator, null);
            }
            // measure(0, 0) measures with an unspecified size, giving the content height stored in
            // mIndicatorHeight below.
            contentView.measure(0, 0);

            final ViewPager viewPager = contentView.findViewById(R.id.viewpager_grid);
            final HorizontalStripeIndicator indicator = contentView.findViewById(R.id.indicator);

            NavigatorViewPagerAdapter adapter = new NavigatorViewPagerAdapter(mContext, categoryList.get(position).getLaunchPadApps());
            viewPager.setAdapter(adapter);

            container.addView(contentView);

            // The indicator has one stripe per grid page. With a single page it is made invisible
            // but still takes its space.
            int count = adapter.getCount();
            indicator.setCount(count);
            indicator.setVisibility(count > 1 ? View.VISIBLE : View.INVISIBLE);

            // Clearing first stops a reused view from gaining one more listener each time it comes
            // back from the stack.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    indicator.setCurrentIndex(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The paddings are captured only while still zero, so the first page with non-zero
            // padding sets them for good.
            mIndicatorHeight = contentView.getMeasuredHeight();
            if (mGridPaddingTop == 0) {
                mGridPaddingTop = viewPager.getPaddingTop();
            }
            if (mGridPaddingBottom == 0) {
                mGridPaddingBottom = viewPager.getPaddingBottom();
            }

            return contentView;
        }
    }

    /**
     * Inner adapter that splits one category's apps into pages of PAGE_SIZE, each a new
     * four-column RecyclerView grid. Destroyed pages are discarded rather than reused.
     */
    private class NavigatorViewPagerAdapter extends PagerAdapter {
        private final Context mContext;
        private final List<LaunchPadApp> launchpadItems;

        public NavigatorViewPagerAdapter(Context context, List<LaunchPadApp> launchpadApps) {
            mContext = context;
            launchpadItems = launchpadApps;
        }

        @Override
        public int getCount() {
            // Ceiling division: 19 apps give 19 / 8 = 2 full pages plus one for the remaining 3,
            // so 3 pages. An empty or null list gives 0.
            int pageCount = 0;
            if (launchpadItems != null) {
                pageCount = launchpadItems.size() / PAGE_SIZE;
                if (launchpadItems.size() % PAGE_SIZE != 0) {
                    pageCount++;
                }
            }
            return pageCount;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            RecyclerView recyclerView = (RecyclerView) View.inflate(container.getContext(), R.layout.layout_tab_navigator_page, null);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, MAX_COLUMN_COUNT));
            // Each grid binds only the slice of the shared app list starting at position *
            // PAGE_SIZE; for example, page 2 starts at index 16.
            recyclerView.setAdapter(new ItemAdapter(launchpadItems, position * PAGE_SIZE));
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Shows one page slice of the category's app list without copying it: adapter position p
         * maps to list index mStartIndex + p.
         */
        private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
            private final List<LaunchPadApp> mApps;

            private final int mStartIndex;

            public ItemAdapter(List<LaunchPadApp> launchPadApps, int startIndex) {
                mApps = launchPadApps;
                mStartIndex = startIndex;
            }

            @Override
            public TabNavigatorView.NavigatorViewPagerAdapter.ItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TabNavigatorView.NavigatorViewPagerAdapter.ItemAdapter.ItemViewHolder(mInflater.inflate(R.layout.navigator_item_default, parent, false));
            }

            @Override
            public void onBindViewHolder(TabNavigatorView.NavigatorViewPagerAdapter.ItemAdapter.ItemViewHolder holder, int position) {
                holder.onBindViewHolder(position);
            }

            @Override
            public int getItemCount() {
                if (mApps == null) {
                    return 0;
                }
                // The last page gets the remainder and every other page gets PAGE_SIZE. Example
                // with 19 apps: start 0 gives 8 items because 0 + 8 < 19, and start 16 gives 19 -
                // 16 = 3 because 16 + 8 >= 19.
                return mStartIndex + PAGE_SIZE >= mApps.size() ? mApps.size() - mStartIndex : PAGE_SIZE;
            }

            private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                private final AppCompatImageView ivIcon;
                private final TextView tvDesc;
                private LaunchPadApp appDTO;
                private BadgeDotView dotView;

                public ItemViewHolder(View itemView) {
                    super(itemView);
                    ivIcon = itemView.findViewById(R.id.img);
                    tvDesc = itemView.findViewById(R.id.tv_desc);

                    // The badge view is kept in the icon's tag so each icon has a single
                    // BadgeDotView attached. A freshly inflated item has no tag and gets a new one
                    // here.
                    dotView = (BadgeDotView) ivIcon.getTag();
                    if (dotView == null) {
                        dotView = new BadgeDotView(ivIcon.getContext());
                        dotView.setOffset(5, 7, 5, 0);
                        dotView.setTargetView(ivIcon);
                        ivIcon.setTag(dotView);
                    }
                    itemView.setOnClickListener(this);
                    // Every holder constructor calls this, but the outer pager height is set only
                    // on the first call.
                    updateViewHeight(itemView);
                }

                public void onBindViewHolder(int position) {
                    appDTO = mApps.get(mStartIndex + position);

                    ZLImageLoader.get().load(appDTO.getIconUrl()).
                            placeholder(R.drawable.uikit_default_icon).
                            into(ivIcon);

                    tvDesc.setText(appDTO.getName());

                    ModuleBadge badge = appDTO.getModuleBadge();
                    // A missing badge or count is treated as 0, and a missing badge type as type
                    // 0.
                    int count = badge == null || badge.getCountNum() == null ? 0 : badge.getCountNum();
                    int badgeType = 0;
                    if (badge != null) {
                        badgeType = badge.getBadgeType() == null ? 0 : badge.getBadgeType();
                        dotView.setCount(count);
                        // Type 0 shows the count in ellipsis mode, with a wider offset for counts
                        // above 9 (two or more digits). Any other type uses the default dot mode
                        // with the initial offset.
                        if (badgeType == 0) {
                            if (count > 9) {
                                dotView.setOffset(12, 7, 12, 0);
                            } else {
                                dotView.setOffset(7, 7, 7, 0);
                            }
                            dotView.setDotMode(BadgeDotView.DotMode.ELLIPSIS);
                        } else {
                            dotView.setOffset(5, 7, 5, 0);
                            dotView.setDotMode(BadgeDotView.DotMode.DEFAULT);
                        }
                    } else {
                        dotView.hide();
                    }
                }

                @Override
                public void onClick(View v) {
                    // A click before the first bind has no app and does nothing.
                    if (appDTO == null) return;
                    // Navigation uses the app's access control type and router, and the click is
                    // tracked with the launchpad type after forwarding.
                    ModuleDispatchingController.
                            forward(mContext, appDTO.getAccessControlType(), appDTO.getRouter());
                    LaunchPadTrackUtils.trackItemClick(appDTO, mLaunchpadType);
                }
            }
        }
    }

    /**
     * Sets the outer pager height once, from the first grid cell measured at unspecified size. The
     * height is the tallest category's row count, capped at MAX_ROW_COUNT, times the cell height,
     * plus the page height and grid paddings captured by instantiateItem. Those values must
     * already be set when the first cell is created; otherwise their zeros stay in the height,
     * because mViewPagerHeight is never recomputed.
     */
    private void updateViewHeight(View contentView) {
        if (mViewPagerHeight == 0) {
            contentView.measure(0, 0);
            int rowCount = 0;
            int pageRowCount;
            for (LaunchPadCategory category : mCategryItemDTOS) {
                int size = category.getLaunchPadApps() == null ? 0 : category.getLaunchPadApps().size();
                // Rows are the ceiling of size over four columns. Example: categories of 3 and 10
                // apps give 1 and 3 rows, and the maximum of 3 is capped to 2 below, since a grid
                // page never holds more than two rows.
                pageRowCount = size / MAX_COLUMN_COUNT + (size % MAX_COLUMN_COUNT > 0 ? 1 : 0);
                if (pageRowCount > rowCount) {
                    rowCount = pageRowCount;
                }
            }
            if (rowCount > MAX_ROW_COUNT)
                rowCount = MAX_ROW_COUNT;
            mViewPagerHeight = mIndicatorHeight + rowCount * contentView.getMeasuredHeight() + mGridPaddingTop + mGridPaddingBottom;
            ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
            layoutParams.height = mViewPagerHeight;
            mViewPager.setLayoutParams(layoutParams);
        }
    }

}
