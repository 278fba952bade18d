/*
 * Lists an organization's contacts, fetched from the server, as checkable rows and hands the
 * picked ones back through the shared selected list in ContactsTempData. The two launchers turn
 * the parameter into intent extras: organization id, select type, title, and the target ids of
 * people chosen before. onCreate reads these extras, wires the confirm button and sends the list
 * request. onRestComplete builds one row per member and tags it with that member. Both confirm
 * paths clear the shared list before refilling it, so after RESULT_OK it holds only this pick.
 */
package com.taltevo.android.oa.contacts.v7.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.oa.contacts.v7.ContactsTempData;
import com.taltevo.android.oa.contacts.v7.models.OAContactsSelectParameter;
import com.taltevo.android.oa.contacts.v7.models.select.OAContactsItem;
import com.taltevo.android.oa.contacts.v7.rest.ListOrganizationContactsRequest;
import com.taltevo.android.oa.contacts.v7.utils.ContactDataConvertor;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.orgmember.ListOrganizationContactsCommand;
import com.taltevo.rest.orgmember.ListOrganizationContactsRestResponse;
import com.taltevo.rest.orgmember.dto.SimpleOrgMemberDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks contacts of an organization. With single choice (select type 1) a tap picks the contact
 * and closes; with multiple choice the taps mark contacts and the confirm button closes. The
 * chosen contacts are left in ContactsTempData, and the screen returns RESULT_OK.
 */
public class OAContactsSelectActivity extends BaseFragmentActivity implements RestCallback {
    /**
     * Intent extra keys: intent() writes them, onCreate reads the first three, and onRestComplete
     * reads the chosen ids.
     */
    private static final String KEY_ORGANIZATION_ID = "organizationId";
    private static final String KEY_SELECT_TYPE = "selectType";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CHOSEN_IDS = "chosenIds";
    /**
     * Any other select type value counts as multiple choice; onCreate also uses this value when
     * the extra is missing.
     */
    private static final int SELECT_TYPE_SINGLE = 1;

    /**
     * Holds one CheckedTextView per member, tagged with its SimpleOrgMemberDTO; confirm reads the
     * checked state back from these rows.
     */
    private LinearLayout mList;
    private int mSelectType;

    /**
     * The request code comes from the parameter, so the caller's onActivityResult can match it;
     * the Fragment overload below builds the same intent.
     */
    public static void startActivityForResult(Activity activity, OAContactsSelectParameter parameter) {
        activity.startActivityForResult(intent(activity, parameter), parameter.getRequestCode());
    }

    public static void startActivityForResult(Fragment fragment, OAContactsSelectParameter parameter) {
        fragment.startActivityForResult(intent(fragment.requireContext(), parameter), parameter.getRequestCode());
    }

    private static Intent intent(Context context, OAContactsSelectParameter parameter) {
        Intent intent = new Intent(context, OAContactsSelectActivity.class);
        // A null organization id is sent as 0, which is also the default onCreate uses when
        // reading it.
        intent.putExtra(KEY_ORGANIZATION_ID, parameter.getOrganizationId() == null ? 0 : parameter.getOrganizationId());
        intent.putExtra(KEY_SELECT_TYPE, parameter.getSelectType());
        intent.putExtra(KEY_TITLE, parameter.getTitle());
        // The contacts chosen before are shown checked, so confirming keeps them.
        List<OAContactsItem> chosen = parameter.getPreprocessList() == null ? new ArrayList<>() : parameter.getPreprocessList();
        long[] chosenIds = new long[chosen.size()];
        for (int i = 0; i < chosen.size(); i++) {
            SimpleOrgMemberDTO member = ContactDataConvertor.toMemberDto(chosen.get(i));
            // An item that is not a person, or has no target id, gives 0; for example, [person
            // with target id 12, a department] gives [12, 0].
            chosenIds[i] = member == null || member.getTargetId() == null ? 0 : member.getTargetId();
        }
        intent.putExtra(KEY_CHOSEN_IDS, chosenIds);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_contacts_select);
        String title = getIntent().getStringExtra(KEY_TITLE);
        // Falls back to the app's select-user string when the parameter carried no title.
        setTitle(title == null ? getString(R.string.workflow_select_user) : title);
        mSelectType = getIntent().getIntExtra(KEY_SELECT_TYPE, SELECT_TYPE_SINGLE);
        mList = findViewById(R.id.layout_contacts);
        View confirm = findViewById(R.id.btn_contacts_confirm);
        // In single mode a tap on a row already closes the screen, so the button is hidden.
        confirm.setVisibility(mSelectType == SELECT_TYPE_SINGLE ? View.GONE : View.VISIBLE);
        confirm.setOnClickListener(v -> {
            // The checked rows, including the ones pre-checked from earlier choices, fully define
            // the result, so old entries are dropped first. Confirming before the response arrives
            // returns an empty selection.
            ContactsTempData.INSTANCE.getSelectedContacts().clear();
            for (int i = 0; i < mList.getChildCount(); i++) {
                CheckedTextView item = (CheckedTextView) mList.getChildAt(i);
                if (item.isChecked()) {
                    // The tag was set in onRestComplete, so it is always the member this row
                    // shows.
                    ContactsTempData.INSTANCE.getSelectedContacts().add(ContactDataConvertor.toContactsItem((SimpleOrgMemberDTO) item.getTag()));
                }
            }
            setResult(RESULT_OK);
            finish();
        });

        // The rows are built only when the reply reaches onRestComplete, since this activity is
        // the request's callback.
        ListOrganizationContactsCommand cmd = new ListOrganizationContactsCommand();
        cmd.setOrganizationId(getIntent().getLongExtra(KEY_ORGANIZATION_ID, 0));
        ListOrganizationContactsRequest request = new ListOrganizationContactsRequest(this, cmd);
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        List<SimpleOrgMemberDTO> members = ((ListOrganizationContactsRestResponse) response).getResponse();
        // Clearing first means a second response replaces the rows instead of adding duplicates.
        mList.removeAllViews();
        // With no member list the screen stays empty, but confirm still works.
        if (members == null) {
            return true;
        }
        for (SimpleOrgMemberDTO member : members) {
            CheckedTextView item = (CheckedTextView) LayoutInflater.from(this).inflate(R.layout.item_contacts_select, mList, false);
            item.setText(member.getContactName());
            item.setTag(member);
            // In multiple mode a row starts checked when its target id equals a chosen id: chosen
            // ids [12, 0] check the member with target id 12. A member with a null target id is
            // never pre-checked, and in single mode no row is.
            for (long chosenId : getIntent().getLongArrayExtra(KEY_CHOSEN_IDS)) {
                if (mSelectType != SELECT_TYPE_SINGLE && member.getTargetId() != null && chosenId == member.getTargetId()) {
                    item.setChecked(true);
                }
            }
            // In single mode a tap replaces the whole selection with this member and returns at
            // once; otherwise it only flips the check mark.
            item.setOnClickListener(v -> {
                if (mSelectType == SELECT_TYPE_SINGLE) {
                    ContactsTempData.INSTANCE.getSelectedContacts().clear();
                    ContactsTempData.INSTANCE.getSelectedContacts().add(ContactDataConvertor.toContactsItem(member));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    item.toggle();
                }
            });
            mList.addView(item);
        }
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorMessage) {
        // On error no rows are built, so the list keeps whatever it showed before.
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
    }
}
