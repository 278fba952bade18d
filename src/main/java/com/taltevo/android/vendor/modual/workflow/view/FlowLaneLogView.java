/*
 * Builds a vertical list of lane items for a case from the server's lane logs. setLogNode clears
 * the old items, finds the current lane, and gives each lane its node type and edge lines. It
 * keeps the items so that showContent can reach each one later.
 */
package com.taltevo.android.vendor.modual.workflow.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.taltevo.rest.flow.FlowLaneLogDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The timeline of a case: one FlowLaneLogItemView per lane. The first lane is the start, the
 * current lane is CURRENT, lanes before it PASSED and lanes after it NOT_YET; with no current
 * lane (a closed case) every lane after the start has passed.
 */
public class FlowLaneLogView {
    private final Activity mActivity;
    private final Long mOrganizationId;
    private final LinearLayout mView;
    private final List<FlowLaneLogItemView> mItemViews = new ArrayList<>();

    /**
     * Of the arguments, only the activity and organization id are kept; the organization id is
     * handed to each item.
     */
    public FlowLaneLogView(Activity activity, Long flowCaseId, Long organizationId, String flowUserType) {
        mActivity = activity;
        mOrganizationId = organizationId;
        mView = new LinearLayout(activity);
        mView.setOrientation(LinearLayout.VERTICAL);
    }

    public View getView() {
        return mView;
    }

    public void setLogNode(List<FlowLaneLogDTO> lanes) {
        mView.removeAllViews();
        mItemViews.clear();
        // Stays -1 when no lane has a positive flag; if several lanes do, the first one wins.
        int currentIndex = -1;
        // lanes must not be null; an empty list leaves the view empty.
        for (int i = 0; i < lanes.size(); i++) {
            Byte flag = lanes.get(i).getIsCurrentLane();
            if (flag != null && flag > 0) {
                currentIndex = i;
                break;
            }
        }
        for (int i = 0; i < lanes.size(); i++) {
            FlowLaneLogItemView.NodeType nodeType;
            // Checked before the start case, so a current first lane is CURRENT. Example: four
            // lanes with the current lane at index 2 give START, PASSED, CURRENT, NOT_YET; with no
            // current lane they give START, PASSED, PASSED, PASSED.
            if (i == currentIndex) {
                nodeType = FlowLaneLogItemView.NodeType.CURRENT;
            } else if (i == 0) {
                nodeType = FlowLaneLogItemView.NodeType.START;
            } else if (currentIndex < 0 || i < currentIndex) {
                nodeType = FlowLaneLogItemView.NodeType.PASSED;
            } else {
                nodeType = FlowLaneLogItemView.NodeType.NOT_YET;
            }
            FlowLaneLogItemView itemView = new FlowLaneLogItemView(mActivity, mView, lanes.get(i), mOrganizationId, nodeType);
            // A single lane hides both its head line and its tail line.
            if (i == 0) {
                itemView.hiddenHeadLine();
            }
            if (i == lanes.size() - 1) {
                itemView.hideLine();
            }
            mItemViews.add(itemView);
            mView.addView(itemView.getView());
        }
    }

    public void showContent() {
        for (FlowLaneLogItemView itemView : mItemViews) {
            itemView.showContent();
        }
    }
}
