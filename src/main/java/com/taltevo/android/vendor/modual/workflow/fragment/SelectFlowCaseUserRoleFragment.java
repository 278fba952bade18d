/*
 * A panel listing the user's roles on a case, one row for each role. The builder turns the given
 * user infos into a list of role code strings in the arguments. onCreateView maps each code back
 * with FlowUserType.fromCode and labels the row with FlowCaseUserTypeText. Tapping a row posts
 * UpdateFlowCaseUserRoleEvent on the default EventBus and then closes the panel.
 */
package com.taltevo.android.vendor.modual.workflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.panel.base.BasePanelFragment;
import com.taltevo.android.vendor.modual.workflow.event.UpdateFlowCaseUserRoleEvent;
import com.taltevo.android.vendor.modual.workflow.model.FlowCaseUserTypeText;
import com.taltevo.rest.flow.FlowCaseUserInfo;
import com.taltevo.rest.flow.FlowUserType;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/** A panel listing the user's roles on a case; picking one posts UpdateFlowCaseUserRoleEvent. */
public class SelectFlowCaseUserRoleFragment extends BasePanelFragment {
    private static final String KEY_ROLES = "roles";

    public static Builder newBuilder(List<FlowCaseUserInfo> userInfos) {
        // Roles are kept as code strings so that they fit in a Bundle string list. A null input
        // list gives an empty panel.
        ArrayList<String> roles = new ArrayList<>();
        if (userInfos != null) {
            for (FlowCaseUserInfo userInfo : userInfos) {
                roles.add(userInfo.getFlowUserType());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_ROLES, roles);
        return new Builder().setPanelClassName(SelectFlowCaseUserRoleFragment.class.getName()).setPanelArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        List<String> roles = requireArguments().getStringArrayList(KEY_ROLES);
        // The builder always stores a list, possibly empty, so this loop has a list to walk when
        // the panel is built through newBuilder.
        for (String role : roles) {
            FlowUserType type = FlowUserType.fromCode(role);
            TextView item = (TextView) inflater.inflate(R.layout.item_panel_option, list, false);
            item.setText(FlowCaseUserTypeText.fromType(type).getText());
            item.setOnClickListener(v -> {
                // The event carries the type decoded for this row, and the panel closes only after
                // it has been posted.
                EventBus.getDefault().post(new UpdateFlowCaseUserRoleEvent(type));
                closeDialog();
            });
            list.addView(item);
        }
        return list;
    }
}
