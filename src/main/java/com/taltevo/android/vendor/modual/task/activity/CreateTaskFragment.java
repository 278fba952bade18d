/*
 * A full-screen panel for entering a task's title and content. createTask packs the organization,
 * module and module type into the panel arguments, and create() reads them back to build a
 * CreateTaskCommand when the done button is tapped. Request state drives the progress view.
 * Success posts CreateTaskEvent(true) and closes the panel, while an error leaves it open with a
 * top tip. Requests are registered under this fragment so they can be cancelled when its views are
 * destroyed.
 */
package com.taltevo.android.vendor.modual.task.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.sdk.widget.TopTip;
import com.taltevo.android.sdk.widget.panel.base.BasePanelFullFragment;
import com.taltevo.android.sdk.widget.panel.base.PanelTitleView;
import com.taltevo.android.vendor.modual.task.event.CreateTaskEvent;
import com.taltevo.android.vendor.modual.task.rest.CreateTaskRequest;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.generaltask.CreateTaskCommand;

import org.greenrobot.eventbus.EventBus;

/**
 * The panel that creates a task (title and content) in an organization and module. The creator
 * handles the new task, so CreateTaskEvent is posted as self.
 */
public class CreateTaskFragment extends BasePanelFullFragment implements RestCallback {
    /**
     * Bound in initViews; create() reads them only after the panel's views exist.
     */
    private EditText etTitle;
    private EditText etContent;

    /**
     * The three values go into the panel arguments that create() reads. The class name lets the
     * panel host build this fragment.
     */
    public static BasePanelFullFragment.Builder createTask(long organizationId, long moduleId, String moduleType) {
        Bundle bundle = new Bundle();
        bundle.putLong("organizationId", organizationId);
        bundle.putLong("moduleId", moduleId);
        bundle.putString("moduleType", moduleType);
        return new BasePanelFullFragment.Builder()
                .setPanelArguments(bundle)
                .setPanelClassName(CreateTaskFragment.class.getName());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_create_task;
    }

    @Override
    protected PanelTitleView createPanelTitleView() {
        // The done button view is inflated without a parent because PanelTitleView adds it as a
        // menu item.
        View actionView = LayoutInflater.from(getContext()).inflate(R.layout.menu_candy_button_done, null);
        return new PanelTitleView.Builder(getActivity())
                .setTitle(getStaticString(R.string.task_create))
                .setNavigatorType(PanelTitleView.NAVIGATOR_TYPE_CLOSE)
                .setShowDivider(true)
                .addMenuItem(actionView, new MildClickListener() {
                    @Override
                    public void onMildClick(View v) {
                        create();
                    }
                })
                .createTitleView();
    }

    @Override
    protected void initViews() {
        etTitle = (EditText) findViewById(R.id.et_task_title);
        etContent = (EditText) findViewById(R.id.et_task_content);
    }

    private void create() {
        // The title is trimmed, so a title of only spaces, such as "   ", becomes empty. That
        // shows the tip and sends no request.
        String title = etTitle.getText().toString().trim();
        if (title.isEmpty()) {
            TopTip.showTopTip(getActivity(), getStaticString(R.string.task_create_title_required));
            return;
        }
        // Missing keys read as 0 or null from the Bundle. requireArguments throws if the panel was
        // started without arguments.
        Bundle args = requireArguments();
        CreateTaskCommand cmd = new CreateTaskCommand();
        cmd.setOrganizationId(args.getLong("organizationId"));
        cmd.setModuleId(args.getLong("moduleId"));
        cmd.setModuleType(args.getString("moduleType"));
        cmd.setTitle(title);
        // The content is sent as typed, untrimmed, and may be empty.
        cmd.setContent(etContent.getText().toString());
        CreateTaskRequest request = new CreateTaskRequest(getContext(), cmd);
        request.setRestCallback(this);
        // Registered under this fragment so onDestroyView can cancel it with cancelAll(this).
        RestRequestManager.addRequest(request.call(), this);
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        // The event is posted as self before the panel closes.
        EventBus.getDefault().post(new CreateTaskEvent(true));
        closeDialog();
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errCode, String errDesc) {
        // The panel stays open with the typed text, so the user can tap done again.
        TopTip.showTopTip(getActivity(), errDesc);
        return true;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
        // Progress shows only while the request is RUNNING; every other state hides it.
        if (state == RestRequestBase.RestState.RUNNING) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void onDestroyView() {
        RestRequestManager.cancelAll(this);
        super.onDestroyView();
    }
}
