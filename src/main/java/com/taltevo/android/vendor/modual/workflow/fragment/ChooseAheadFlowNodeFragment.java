/*
 * Shows a vertical list of earlier nodes and returns the tapped node to the launching activity.
 * The two entry points put either a JSON node list or a FlowCaseFireBean into the arguments.
 * launch then adds the previously chosen id and a title and starts the fragment through
 * FragmentLaunch. onCreateView shows a given list directly. Otherwise it sends
 * ListAheadFlowNodesRequest, built from the bean, and onRestComplete fills the list later. A tap
 * sets RESULT_OK with the node's id, name and level, then finishes the activity. onDestroyView
 * cancels requests tagged with this fragment.
 */
package com.taltevo.android.vendor.modual.workflow.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.taltevo.android.R;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.vendor.modual.workflow.FireButtonActivity;
import com.taltevo.android.vendor.modual.workflow.module.FlowCaseFireBean;
import com.taltevo.android.vendor.modual.workflow.rest.ListAheadFlowNodesRequest;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.corebase.rest.flow.FlowListAheadFlowNodesRestResponse;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.flow.FlowNodeDTO;
import com.taltevo.rest.flow.ListAheadFlowNodesCommand;

import java.util.List;

/**
 * Picks the earlier node a case is rejected to: the nodes given, or those the server lists for
 * the case. The chosen node (marked when it is the one chosen before) comes back in
 * FireButtonActivity's EXTRA_CHOOSE_NODE_* extras.
 */
public class ChooseAheadFlowNodeFragment extends Fragment implements RestCallback {
    /**
     * Whether KEY_NODES is present decides the path: a given list, or a server request built from
     * the bean under KEY_FIRE_BEAN.
     */
    private static final String KEY_NODES = "nodes";
    private static final String KEY_FIRE_BEAN = "fireBean";
    private static final String KEY_CHOSEN_NODE_ID = "chosenNodeId";

    private LinearLayout mList;

    /**
     * Passes only the fire bean, so the nodes are fetched from the server for that case.
     */
    public static void actionActivityForResult(Activity activity, int requestCode, FlowCaseFireBean fireBean, Long chosenNodeId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_FIRE_BEAN, fireBean);
        launch(activity, requestCode, bundle, chosenNodeId);
    }

    /**
     * The node list travels as a JSON string and is read back in onCreateView with a TypeToken for
     * List<FlowNodeDTO>.
     */
    public static void actionActivityForResult(Activity activity, int requestCode, List<FlowNodeDTO> nodes, Long chosenNodeId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NODES, GsonHelper.toJson(nodes));
        launch(activity, requestCode, bundle, chosenNodeId);
    }

    private static void launch(Activity activity, int requestCode, Bundle bundle, Long chosenNodeId) {
        // A null chosen id is stored as 0. So with no earlier choice, no row is marked unless a
        // node has id 0.
        bundle.putLong(KEY_CHOSEN_NODE_ID, chosenNodeId == null ? 0 : chosenNodeId);
        bundle.putString("title", activity.getString(R.string.workflow_choose_reject_node));
        FragmentLaunch.launchForResult(activity, ChooseAheadFlowNodeFragment.class.getName(), bundle, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mList = new LinearLayout(requireContext());
        mList.setOrientation(LinearLayout.VERTICAL);
        String nodes = requireArguments().getString(KEY_NODES);
        if (nodes != null) {
            showNodes(GsonHelper.fromJson(nodes, new TypeToken<List<FlowNodeDTO>>() {
            }.getType()));
        } else {
            FlowCaseFireBean fireBean = (FlowCaseFireBean) requireArguments().getSerializable(KEY_FIRE_BEAN);
            ListAheadFlowNodesCommand cmd = new ListAheadFlowNodesCommand();
            cmd.setFlowCaseId(fireBean.getFlowCaseId());
            cmd.setFlowMainId(fireBean.getFlowMainId());
            cmd.setFlowVersion(fireBean.getFlowVersion());
            cmd.setCurrentNodeId(fireBean.getCurrentNodeId());
            cmd.setModuleId(fireBean.getModuleId());
            cmd.setModuleType(fireBean.getModuleType());
            ListAheadFlowNodesRequest request = new ListAheadFlowNodesRequest(requireContext(), cmd);
            request.setRestCallback(this);
            // The request is tagged with this fragment, so onDestroyView can cancel it.
            RestRequestManager.addRequest(request.call(), this);
        }
        return mList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the node request if the view goes away before the reply arrives.
        RestRequestManager.cancelAll(this);
    }

    private void showNodes(List<FlowNodeDTO> nodes) {
        long chosenNodeId = requireArguments().getLong(KEY_CHOSEN_NODE_ID);
        // Clearing first means each call replaces the rows instead of appending to them.
        mList.removeAllViews();
        for (FlowNodeDTO node : nodes) {
            TextView item = (TextView) LayoutInflater.from(requireContext()).inflate(R.layout.item_panel_option, mList, false);
            item.setText(node.getNodeName());
            // A node with a null id is never marked. For example, with chosenNodeId 12, only the
            // node with id 12 is shown as selected.
            item.setSelected(node.getId() != null && node.getId() == chosenNodeId);
            item.setOnClickListener(v -> {
                Intent data = new Intent();
                data.putExtra(FireButtonActivity.EXTRA_CHOOSE_NODE_ID, node.getId());
                data.putExtra(FireButtonActivity.EXTRA_CHOOSE_NODE_NAME, node.getNodeName());
                // A null node level is returned as 0. The id is put as a Long and can be null.
                data.putExtra(FireButtonActivity.EXTRA_CHOOSE_NODE_LEVEL, node.getNodeLevel() == null ? 0 : node.getNodeLevel());
                // The result is set on the host activity, and its finish delivers the result to
                // the activity that launched it with requestCode.
                requireActivity().setResult(Activity.RESULT_OK, data);
                requireActivity().finish();
            });
            mList.addView(item);
        }
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        // The reply is cast to FlowListAheadFlowNodesRestResponse without a type check.
        List<FlowNodeDTO> nodes = ((FlowListAheadFlowNodesRestResponse) response).getResponse();
        // A null list leaves the view empty. isAdded skips replies that arrive after the fragment
        // is detached, where requireContext in showNodes would throw.
        if (nodes != null && isAdded()) {
            showNodes(nodes);
        }
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorMessage) {
        // Returns false and draws nothing, so the list stays empty after an error.
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
    }
}
