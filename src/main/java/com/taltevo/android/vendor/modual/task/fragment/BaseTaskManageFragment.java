/*
 * Shows one relation type's tasks in a pull-to-refresh list, loaded in pages of 20. loadPage
 * builds a ListTasksCommand from the arguments, the keyword and taskFilterDTO, and cancels any
 * earlier request of this fragment first. The RestCallback methods then decide whether to replace
 * or append tasks, which UiProgress state to show, and whether another page can be fetched on
 * scroll. currentPageAnchor, nextPageAnchor and loading are the state shared between these paths.
 * Subclasses change taskFilterDTO and call changeFilterReq, and they receive counts and request
 * states through the empty protected hooks.
 */
package com.taltevo.android.vendor.modual.task.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltevo.android.R;
import com.taltevo.android.nirvana.base.UiProgress;
import com.taltevo.android.vendor.modual.task.TaskConstants;
import com.taltevo.android.vendor.modual.task.model.TaskFilterDTO;
import com.taltevo.android.vendor.modual.task.rest.ListTasksRequest;
import com.taltevo.android.vendor.modual.task.rest.ListTasksRestResponse;
import com.taltevo.android.vendor.modual.workflow.FlowCaseDetailActivity;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.flow.FlowCaseLocationType;
import com.taltevo.rest.flow.FlowCaseStatus;
import com.taltevo.rest.generaltask.ListTasksCommand;
import com.taltevo.rest.generaltask.ListTasksResponse;
import com.taltevo.rest.generaltask.TaskDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * A task list of one relation type (arguments organizationId, relationType,
 * flowCaseLocationType, and an optional title keyword): loads it a page at a time from the task list API with the filter of
 * taskFilterDTO, and opens a tapped task's case detail. Subclasses hear of the count and the
 * request state through the protected hooks.
 */
public class BaseTaskManageFragment extends AbstractTaskManageFragment implements RestCallback {
    /**
     * Requests always ask for this many tasks; the next anchor in the reply decides whether more
     * follow.
     */
    private static final int PAGE_SIZE = 20;
    /** The statuses of the status filter (0: all) and their names. */
    protected static final byte[] STATUS_FILTERS = {0, FlowCaseStatus.PROCESS.getCode(), FlowCaseStatus.FINISHED.getCode(),
            FlowCaseStatus.ABSORTED.getCode(), FlowCaseStatus.SUSPEND.getCode()};
    /**
     * Parallel to STATUS_FILTERS: the name at index i belongs to the status at index i, so both
     * arrays must keep the same length and order. The drawer list and statusText depend on this.
     */
    protected static final int[] STATUS_FILTER_NAMES = {R.string.task_filter_all, R.string.workflow_processing,
            R.string.workflow_done, R.string.workflow_canceled, R.string.workflow_postpone};

    /**
     * Its refresh animation is ended on both DONE and QUIT.
     */
    protected SmartRefreshLayout smartRefreshLayout;
    protected UiProgress uiProgress;
    /**
     * The total of the last successful response, or 0 when the reply has no total.
     */
    protected long totalNum;
    protected long organizationId;
    protected byte relationType;
    protected FlowCaseLocationType flowCaseLocationType;
    /**
     * Read afresh each time loadPage builds a command, so a change takes effect on the next load.
     */
    protected TaskFilterDTO taskFilterDTO = new TaskFilterDTO();
    /**
     * Null unless the arguments carry one, as the search screen's do.
     */
    private String keyword;

    private RecyclerView recyclerView;
    /**
     * Holds every page loaded so far. It is cleared only when a first-page reply arrives, so the
     * old rows stay visible during a refresh.
     */
    private final List<TaskDTO> tasks = new ArrayList<>();
    private final TaskListAdapter adapter = new TaskListAdapter();
    /**
     * The anchor of the latest request. Null means the first page; the callbacks use this to
     * decide between clearing and appending, and whether errors take over the screen.
     */
    private Long currentPageAnchor;
    /**
     * Taken from the last reply. Null means no further page, which also holds before the first
     * reply, so scrolling loads nothing until then.
     */
    private Long nextPageAnchor;
    /**
     * True only while a request is RUNNING. It keeps scroll events from starting a second page
     * load.
     */
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_manage, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields keep their defaults: organization 0, relation type 0 and a
        // null keyword.
        Bundle args = getArguments();
        if (args != null) {
            organizationId = args.getLong("organizationId");
            relationType = args.getByte("relationType");
            flowCaseLocationType = FlowCaseLocationType.fromCode(args.getString("flowCaseLocationType"));
            keyword = args.getString("keyword");
        }
        // Runs after the arguments are read. initViews relies on getView(), which is only set once
        // onCreateView has returned.
        initViews();
    }

    protected void initViews() {
        View view = getView();
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom of the list. The next page is
                // requested only if there is one and nothing is loading.
                if (!rv.canScrollVertically(1) && nextPageAnchor != null && !loading) {
                    loadPage(nextPageAnchor);
                }
            }
        });
        // Pull-to-refresh reloads from the first page with the current filter.
        smartRefreshLayout.setOnRefreshListener(layout -> refresh());
        uiProgress = new UiProgress(getContext(), new UiProgress.Callback() {
            @Override
            public void todoAfterEmpty() {
            }

            // Both retry actions reload from the first page; the empty state has no action.
            @Override
            public void todoAfterError() {
                refresh();
            }

            @Override
            public void todoAfterNetworkBlocked() {
                refresh();
            }
        });
        uiProgress.attach(view.findViewById(R.id.layout_task_container), smartRefreshLayout);
    }

    /** Loads the list again from its first page with the current filter. */
    public void changeFilterReq() {
        // Callers change taskFilterDTO first and then call this. The new values are picked up
        // because loadPage reads them when building the command.
        loadPage(null);
    }

    public void refresh() {
        loadPage(null);
    }

    @Override
    public Long getCurrentPageAnchor() {
        return currentPageAnchor;
    }

    /** A task was tapped and its case detail opened. */
    public void onItemClick() {
    }

    /**
     * Called after every successful reply with the total, for example 57 when the server reports
     * 57 matching tasks.
     */
    protected void updateTaskCount(long totalNum) {
    }

    /**
     * Called only for the to-do relation type, with the same total.
     */
    protected void updateTodoTaskCount(long count) {
    }

    protected void listRequestRunning() {
    }

    protected void listRequestDone() {
    }

    protected void listRequestQuit() {
    }

    private void loadPage(Long pageAnchor) {
        // A detached fragment has no context for the request, so nothing is sent.
        if (getContext() == null) {
            return;
        }
        // Drops any request this fragment still has registered, for example a next-page load when
        // a filter change starts a new first page.
        RestRequestManager.cancelAll(this);
        // Set before sending, so the callbacks know which kind of page they are handling.
        currentPageAnchor = pageAnchor;
        ListTasksCommand cmd = new ListTasksCommand();
        cmd.setOrganizationId(organizationId);
        cmd.setRelationType(relationType);
        cmd.setFlowCaseLocationType(flowCaseLocationType == null ? null : flowCaseLocationType.getCode());
        cmd.setStatus(taskFilterDTO.getStatus());
        // The selected index of the order row is sent as the order type. For example, index 1
        // sends order type 1.
        cmd.setOrderType((byte) taskFilterDTO.getSelectedOrderFilterIndex());
        cmd.setPageAnchor(pageAnchor);
        cmd.setPageSize(PAGE_SIZE);
        cmd.setKeyword(keyword);
        ListTasksRequest request = new ListTasksRequest(getContext(), cmd);
        request.setRestCallback(this);
        RestRequestManager.addRequest(request.call(), this);
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        // The reply is always of the type ListTasksRequest parses into.
        ListTasksResponse page = ((ListTasksRestResponse) response).getResponse();
        // A first page replaces the list; later pages append. For example, a first page of 20 plus
        // one scroll-triggered page of 20 gives 40 rows.
        if (currentPageAnchor == null) {
            tasks.clear();
        }
        if (page != null && page.getTasks() != null) {
            tasks.addAll(page.getTasks());
        }
        // A missing page or anchor ends paging.
        nextPageAnchor = page == null ? null : page.getNextPageAnchor();
        totalNum = page == null || page.getTotalNum() == null ? 0 : page.getTotalNum();
        adapter.notifyDataSetChanged();
        // An empty list shows the empty text even if the server reported a non-zero total.
        if (tasks.isEmpty()) {
            uiProgress.loadingSuccessButEmpty(getString(R.string.task_list_empty));
        } else {
            uiProgress.loadingSuccess();
        }
        updateTaskCount(totalNum);
        if (relationType == TaskConstants.TaskTab.TODO.getType()) {
            updateTodoTaskCount(totalNum);
        }
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errCode, String errDesc) {
        // A failed later page leaves the loaded rows in place. Only a failed first page shows the
        // error view with its retry.
        if (currentPageAnchor == null) {
            uiProgress.error(errDesc);
        }
        return true;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
        // Updated on every state change, so it turns false on DONE, QUIT or any other state.
        loading = state == RestRequestBase.RestState.RUNNING;
        switch (state) {
            case RUNNING:
                // The full-screen loading view shows only for a first page with nothing on screen.
                // A refresh over existing rows keeps them visible.
                if (currentPageAnchor == null && tasks.isEmpty()) {
                    uiProgress.loading();
                }
                listRequestRunning();
                break;
            case DONE:
                smartRefreshLayout.finishRefresh();
                listRequestDone();
                break;
            case QUIT:
                smartRefreshLayout.finishRefresh();
                if (currentPageAnchor == null) {
                    // A blocked first page shows the network view, whose retry calls refresh.
                    uiProgress.networkblocked();
                }
                listRequestQuit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // This fragment's requests are cancelled before its views go away.
        RestRequestManager.cancelAll(this);
        super.onDestroyView();
    }

    /**
     * The loop starts at 1 to skip the "all" entry. A null or unlisted status falls back to the
     * processing name, while FINISHED, for example, maps to the done name.
     */
    private static int statusText(Byte status) {
        for (int i = 1; i < STATUS_FILTERS.length; i++) {
            if (status != null && status == STATUS_FILTERS[i]) {
                return STATUS_FILTER_NAMES[i];
            }
        }
        return R.string.workflow_processing;
    }

    /**
     * Reads the outer tasks list directly, so notifyDataSetChanged is enough after it changes.
     */
    private class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false);
            // A plain holder; the views are looked up by id on each bind.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Null module, applicant and time values are shown as empty strings in the info line.
            TaskDTO task = tasks.get(position);
            View itemView = holder.itemView;
            ((TextView) itemView.findViewById(R.id.tv_task_title)).setText(task.getTitle());
            ((TextView) itemView.findViewById(R.id.tv_task_status)).setText(statusText(task.getStatus()));
            ((TextView) itemView.findViewById(R.id.tv_task_info)).setText(getString(R.string.task_item_info,
                    task.getModuleName() == null ? "" : task.getModuleName(),
                    task.getApplyUserName() == null ? "" : task.getApplyUserName(),
                    task.getCreateTime() == null ? "" : task.getCreateTime()));
            itemView.setOnClickListener(v -> {
                // The case detail gets the case, this list's relation type, the module and the
                // status, with a null status sent as 0.
                FlowCaseDetailActivity.actionActivity(getContext(), task.getFlowCaseId(), relationType, task.getModuleId(),
                        task.getStatus() == null ? 0 : task.getStatus(), (byte) 0);
                // Runs after the detail screen has been started.
                onItemClick();
            });
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }
    }
}
