/*
 * Wraps any adapter so that each row becomes a horizontal layout: the caller's content plus a menu
 * container, refilled from the SwipeMenuCreator on every getView. Touches are judged only on
 * ACTION_UP, from the distance moved since ACTION_DOWN. A mostly horizontal move past the
 * threshold opens the menu (swipe left) or closes all menus (swipe right), and the event is
 * consumed. A downward move at the top fires onRefresh once, until stopRefresh is called. The open
 * row is kept as an adapter position in mOpenPosition, which both showMenu and getView read.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.common.SwipeMenu;
import com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.common.SwipeMenuItem;
import com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.interfaces.IXListViewListener;
import com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.interfaces.OnMenuItemClickListener;
import com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.interfaces.SwipeMenuCreator;

/**
 * A ListView whose rows open a menu when swiped left (the creator fills it by the row's view
 * type; a swipe right or a tap on an item closes it), and that asks its listener to refresh when
 * pulled down from the top.
 */
public class PullToRefreshSwipeMenuListView extends ListView {
    /**
     * Four times the system touch slop: with a scaled slop of 8 px, a swipe or pull must move more
     * than 32 px.
     */
    private final int mSlop;
    private IXListViewListener mListViewListener;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mMenuItemClickListener;
    private float mDownX;
    private float mDownY;
    /**
     * Position under the finger at ACTION_DOWN; INVALID_POSITION when the touch starts outside any
     * row, which turns off swipe handling for that gesture.
     */
    private int mDownPosition = INVALID_POSITION;
    /**
     * Set when onRefresh fires and cleared only by stopRefresh, so further pulls during a refresh
     * do not fire it again.
     */
    private boolean mRefreshing;
    /**
     * Adapter position of the row whose menu is shown, or INVALID_POSITION when all menus are
     * closed.
     */
    private int mOpenPosition = INVALID_POSITION;

    public PullToRefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    /** Ends a refresh, so that the next pull asks again. */
    public void stopRefresh() {
        mRefreshing = false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list only ever sees the MenuAdapter; the caller's adapter is reached through
        // getWrappedAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // pointToPosition gives INVALID_POSITION when the touch is on no row.
                mDownPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // With a 32 px threshold, dx = -60 and dy = 10 opens the menu of the row touched
                // at ACTION_DOWN, and dx = +60 closes all menus. The row used is the one under
                // ACTION_DOWN, not the one under ACTION_UP.
                if (Math.abs(dx) > mSlop && Math.abs(dx) > Math.abs(dy) && mDownPosition != INVALID_POSITION) {
                    showMenu(dx < 0 ? mDownPosition : INVALID_POSITION);
                    // A copy of the up event, turned into ACTION_CANCEL, goes to ListView so the
                    // gesture ends as cancelled and not as a tap; the original event is then
                    // consumed.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                // Only a downward move past the threshold while the first item is at least partly
                // visible asks for a refresh; a swipe that passed the test above has already
                // returned.
                if (dy > mSlop && getFirstVisiblePosition() == 0 && !mRefreshing && mListViewListener != null) {
                    mRefreshing = true;
                    mListViewListener.onRefresh();
                }
                break;
            default:
                break;
        }
        // All other events, and an up that was not a swipe, still reach ListView so that scrolling
        // and clicks keep working.
        return super.onTouchEvent(ev);
    }

    /** Opens the menu of the row at position (closing any other), or closes all. */
    public void showMenu(int position) {
        // Only attached rows change here; rows bound later take their state from mOpenPosition in
        // getView.
        mOpenPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            // Child i on screen is adapter position getFirstVisiblePosition() + i; children that
            // are not two-child LinearLayouts are left alone.
            if (row instanceof LinearLayout && ((LinearLayout) row).getChildCount() == 2) {
                ((LinearLayout) row).getChildAt(1).setVisibility(getFirstVisiblePosition() + i == position ? VISIBLE : GONE);
            }
        }
    }

    /** Each row of the adapter followed by its menu, hidden until the row is swiped. */
    private final class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only when the wrapped adapter returns the same content view
            // it was given. Otherwise a new row is built around the new content.
            LinearLayout row = (LinearLayout) convertView;
            View content = mAdapter.getView(position, row == null ? null : row.getChildAt(0), parent);
            if (row == null || row.getChildAt(0) != content) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                // Zero width with weight 1 gives the content all the width left after the menu's
                // wrap-content width.
                row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                row.addView(new LinearLayout(getContext()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            LinearLayout menuView = (LinearLayout) row.getChildAt(1);
            // The menu is rebuilt on every bind because a recycled row may have served another
            // position or view type.
            menuView.removeAllViews();
            // The creator picks the items from the view type that the SwipeMenu carries; with no
            // creator, the menu stays empty.
            SwipeMenu menu = new SwipeMenu(mAdapter.getItemViewType(position));
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.getBackground());
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                // position and index are captured for each button, so a click reports the row and
                // item it was built for; the click first closes all menus.
                int index = i;
                button.setOnClickListener(v -> {
                    showMenu(INVALID_POSITION);
                    if (mMenuItemClickListener != null) {
                        mMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // A row that scrolls in or is recycled shows its menu only when its position is the
            // open one.
            menuView.setVisibility(position == mOpenPosition ? VISIBLE : GONE);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the wrapped adapter, so its notifyDataSetChanged reaches
            // the list.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through unchanged, so ListView recycles rows by the caller's types,
            // and the creator sees the same values.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
