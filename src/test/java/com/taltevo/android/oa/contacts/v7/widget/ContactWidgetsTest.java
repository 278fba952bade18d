/*
 * Builds each contact card and contact editor widget directly inside a bare AppCompatActivity.
 * Each one is fed Gson-parsed lists the way its page would fill it, and the result is read back
 * through view bindings. The card tests check which custom fields, departments and job positions
 * get rows. The editor tests check row order, what getInput hands back, files returned through an
 * activity result, and validation of links and text length. setUp only creates the activity; tests
 * that expect a result from a started activity start and resume it themselves.
 */
package com.taltevo.android.oa.contacts.v7.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltevo.android.R;
import com.taltevo.android.databinding.ItemContactInfoDepartmentViewBinding;
import com.taltevo.android.databinding.ItemViewContactEditCustomFieldAttachmentBinding;
import com.taltevo.android.databinding.ItemViewContactEditCustomFieldBinding;
import com.taltevo.android.databinding.ItemViewContactEditDepartmentBinding;
import com.taltevo.android.databinding.LayoutContactInfoCustomFieldAttachmentViewBinding;
import com.taltevo.android.databinding.LayoutContactInfoCustomFieldViewBinding;
import com.taltevo.android.databinding.LayoutContactTagsFlowViewBinding;
import com.taltevo.android.databinding.ViewContactInfoDepartmentBinding;
import com.taltevo.android.oa.contacts.v7.pages.OAContactsActivity;
import com.taltevo.android.scan.upload.FileUploadDialogActivity;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.organization.dto.SimpleOrgDTO;
import com.taltevo.rest.organization.label.SimpleLabelDTO;
import com.taltevo.rest.organization.position.SimpleJobPositionDTO;
import com.taltevo.rest.organization_v6.CustomizedFieldDTO;
import com.taltevo.rest.organization_v6.OrgMemberCustomField;

import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/** The contact card and contact editor widgets, created and filled as their pages would. */
@RunWith(RobolectricTestRunner.class)
public class ContactWidgetsTest {

    /**
     * Created fresh for each test and left in the created state unless a test moves it on.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        activity = controller.get();
    }

    /**
     * Gson's fromJson accepts single-quoted strings and unquoted names, which the tests' JSON
     * uses. The Type fixes the element class of the returned list.
     */
    private static <T> List<T> json(String json, Type type) {
        return GsonHelper.newGson().fromJson(json, type);
    }

    /**
     * Works only on TextViews; any other view fails the cast with ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void infoCustomFieldsShowTextLinkAndFileFieldsAndSkipEmptyOnes() {
        ContactInfoCustomFieldView view = new ContactInfoCustomFieldView(activity);
        // Four fields: a filled text field, a text field with an empty value, a link and a file
        // field with two attachments.
        view.setData(json("[{fieldName:'Ext',fieldValue:'8001',fieldValueType:'text'},"
                + "{fieldName:'Blog',fieldValue:'',fieldValueType:'text'},"
                + "{fieldName:'Site',fieldValue:'https://example.org',fieldValueType:'url'},"
                + "{fieldName:'Files',fieldValueType:'file',attachments:[{fileName:'plan.pdf'},{fileName:'cv.doc'}]}]",
                new TypeToken<List<CustomizedFieldDTO>>() {}.getType()));

        ViewGroup list = view.findViewById(R.id.layoutCustomList);
        // Four fields give three rows, because the text field with an empty value gets none.
        assertEquals(3, list.getChildCount());
        LayoutContactInfoCustomFieldViewBinding ext = LayoutContactInfoCustomFieldViewBinding.bind(list.getChildAt(0));
        assertEquals("Ext", text(ext.tvTitle));
        assertEquals("8001", text(ext.tvValue));
        assertEquals("https://example.org", text(LayoutContactInfoCustomFieldViewBinding.bind(list.getChildAt(1)).tvValue));
        // The file field uses the attachment layout, with one child per attachment, so cv.doc is
        // child 1.
        LayoutContactInfoCustomFieldAttachmentViewBinding files = LayoutContactInfoCustomFieldAttachmentViewBinding.bind(list.getChildAt(2));
        assertEquals("Files", text(files.tvTitle));
        assertEquals("cv.doc", text(files.layoutAttachmentList.getChildAt(1)));
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void infoCustomFieldsShowTheFieldsAfterOneOfAnUnknownType() {
        ContactInfoCustomFieldView view = new ContactInfoCustomFieldView(activity);
        // The date field comes first, ahead of a plain text field.
        view.setData(json("[{fieldName:'Birthday',fieldValue:'1990-01-01',fieldValueType:'date'},"
                + "{fieldName:'Ext',fieldValue:'8001',fieldValueType:'text'}]",
                new TypeToken<List<CustomizedFieldDTO>>() {}.getType()));

        ViewGroup list = view.findViewById(R.id.layoutCustomList);
        // Only the text field gets a row. The date field is skipped, but the fields after it are
        // still shown.
        assertEquals(1, list.getChildCount());
        assertEquals("8001", text(LayoutContactInfoCustomFieldViewBinding.bind(list.getChildAt(0)).tvValue));
    }

    @Test
    public void infoDepartmentsShowTheFirstDepartmentThatHasAnId() {
        ContactInfoDepartmentView view = new ContactInfoDepartmentView(activity);
        // Each department test gives the view a parent layout before calling setData.
        view.setLayoutParent(new LinearLayout(activity));
        // The first department has no id. The argument for job positions is null here.
        view.setData(9L, 100L,
                json("[{name:'Park',fullPathName:'Park'},{id:10,name:'Sales',fullPathName:'Park/Sales'}]",
                        new TypeToken<List<SimpleOrgDTO>>() {}.getType()),
                null, true, true);

        ViewContactInfoDepartmentBinding binding = ViewContactInfoDepartmentBinding.bind(view.getChildAt(0));
        assertEquals(View.VISIBLE, binding.layoutDepartmentExist.getVisibility());
        // Only Sales gets a row, because the department without an id is left out. The field title
        // shows on that first row.
        assertEquals(1, binding.layoutDepartmentList.getChildCount());
        ItemContactInfoDepartmentViewBinding sales = ItemContactInfoDepartmentViewBinding.bind(binding.layoutDepartmentList.getChildAt(0));
        assertEquals("Sales", text(sales.tvDepartmentName));
        assertEquals(View.VISIBLE, sales.tvFieldTitle.getVisibility());
    }

    @Test
    public void infoDepartmentsShowOneRowUntilMoreAndOpenTheDepartment() {
        ContactInfoDepartmentView view = new ContactInfoDepartmentView(activity);
        view.setLayoutParent(new LinearLayout(activity));
        // Two departments and three positions: Manager and Clerk belong to department 10, and
        // Agent to department 11.
        view.setData(9L, 100L,
                json("[{id:10,name:'Sales',fullPathName:'Park/Sales'},{id:11,name:'Support',fullPathName:'Park/Support'}]",
                        new TypeToken<List<SimpleOrgDTO>>() {}.getType()),
                json("[{id:1,name:'Manager',shortName:'Mgr',departmentId:10},{id:2,name:'Clerk',departmentId:10},"
                        + "{id:3,name:'Agent',departmentId:11}]", new TypeToken<List<SimpleJobPositionDTO>>() {}.getType()),
                true, true);

        ViewContactInfoDepartmentBinding binding = ViewContactInfoDepartmentBinding.bind(view.getChildAt(0));
        // With two departments, only one row shows until the more button is pressed.
        assertEquals(1, binding.layoutDepartmentList.getChildCount());
        ItemContactInfoDepartmentViewBinding sales = ItemContactInfoDepartmentViewBinding.bind(binding.layoutDepartmentList.getChildAt(0));
        assertEquals("Sales", text(sales.tvDepartmentName));
        assertEquals("Park/Sales", text(sales.tvDepartmentPath));
        // Department 10's positions are joined with the 、 separator. Manager appears as its short
        // name Mgr, and Clerk, which has no short name, by its name.
        assertEquals("Mgr、Clerk", text(sales.tvJobPositions));

        binding.btnMoreDepartment.performClick();
        assertEquals(2, binding.layoutDepartmentList.getChildCount());
        // Once every department has a row, the more button is hidden.
        assertEquals(View.GONE, binding.btnMoreDepartment.getVisibility());
        ItemContactInfoDepartmentViewBinding support = ItemContactInfoDepartmentViewBinding.bind(binding.layoutDepartmentList.getChildAt(1));
        assertEquals("Agent", text(support.tvJobPositions));

        // Clicking a row opens OAContactsActivity with that row's department id as the
        // departmentId extra, here 11 for Support.
        support.layoutDepartmentContent.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OAContactsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(11L, started.getLongExtra("departmentId", 0));
    }

    @Test
    public void tagsShowTheLabelsAndHandBackTheirIds() {
        ContactTagsFlowView view = new ContactTagsFlowView(activity);
        // The widget's layout is its first child, so the binding is made from that child.
        LayoutContactTagsFlowViewBinding binding = LayoutContactTagsFlowViewBinding.bind(view.getChildAt(0));
        view.setLabels(null);
        view.setInputStyle(false);
        // With null labels and the non-input style, the default text shows the none string and
        // getInput returns null.
        assertEquals(activity.getString(R.string.none), text(binding.tvDefault));
        assertNull(view.getInput());

        view.setLabels(json("[{id:1,name:'VIP'},{id:0,name:'Draft'},{id:2,name:'Remote'}]",
                new TypeToken<List<SimpleLabelDTO>>() {}.getType()));
        assertEquals(3, binding.tagsFlow.getChildCount());
        assertEquals("Remote", text(binding.tagsFlow.getChildAt(2)));
        assertEquals(View.GONE, binding.tvDefault.getVisibility());
        // All three labels get chips, including the one with id 0. getInput leaves out id 0 and
        // returns 1 and 2.
        assertEquals(Arrays.asList(1L, 2L), view.getInput());
    }

    @Test
    public void editJobPositionsShowNameAndDepartment() {
        ContactEditJobPositionView view = new ContactEditJobPositionView(activity);
        view.setJobPositionDTOS(json("[{id:1,name:'Manager',departmentName:'Sales'},{id:0,name:'Ghost'},"
                + "{id:2,name:'Agent',departmentName:'Support'}]", new TypeToken<List<SimpleJobPositionDTO>>() {}.getType()));
        ViewGroup list = view.findViewById(R.id.layoutJobPositionList);
        // The position with id 0 gets no row. Each other row reads name/department, for example
        // Manager/Sales.
        assertEquals(2, list.getChildCount());
        assertEquals("Manager/Sales", text(list.getChildAt(0).findViewById(R.id.tvJobPositionName)));
        assertEquals("Agent/Support", text(list.getChildAt(1).findViewById(R.id.tvJobPositionName)));
    }

    @Test
    public void editDepartmentsPutTheMainOneFirstAndHandBackTheIds() {
        ContactEditDepartmentView view = new ContactEditDepartmentView(activity);
        // The first argument, 11, marks Support as the main department even though Sales comes
        // first in the list.
        view.setData(11L, json("[{id:10,name:'Sales',fullPathName:'Park/Sales'},{id:11,name:'Support',fullPathName:'Park/Support'}]",
                new TypeToken<List<SimpleOrgDTO>>() {}.getType()));
        ViewGroup list = view.findViewById(R.id.layoutDepartmentList);
        ItemViewContactEditDepartmentBinding first = ItemViewContactEditDepartmentBinding.bind(list.getChildAt(0));
        assertEquals("Support", text(first.tvDepartmentName));
        assertEquals(View.VISIBLE, first.viewFlagMainDepartment.getVisibility());
        // The main department leads both the rows and getInput: 11, then 10.
        assertEquals(Arrays.asList(11L, 10L), view.getInput());
        assertTrue(view.isInputValid());

        ItemViewContactEditDepartmentBinding.bind(list.getChildAt(1)).btnSetMainDepartment.performClick();
        // The dialog's items are the children of the second child of the content's first child.
        // Item 0 is the tip and item 1 is the action.
        ViewGroup items = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1);
        assertEquals(activity.getString(R.string.contacts_edit_set_main_department_tip), text(items.getChildAt(0)));
        items.getChildAt(1).performClick();
        // After the action, Sales (10) is the main department: it moves to the top row and comes
        // first in getInput.
        assertEquals(Arrays.asList(10L, 11L), view.getInput());
        assertEquals("Sales", text(ItemViewContactEditDepartmentBinding.bind(list.getChildAt(0)).tvDepartmentName));
    }

    @Test
    public void editCustomFieldsHandBackWhatWasTypedAndTheUploadedFiles() {
        ContactEditCustomFieldView view = new ContactEditCustomFieldView(activity);
        // The view gets the activity it starts the upload from, and the activity is resumed before
        // the fields are set.
        view.setActivity(activity);
        controller.start().resume();
        // A prefilled text field, an empty link field and a file field, indexed 1 to 3.
        view.setCustomizedFields(json("[{fieldIndex:1,fieldName:'Nick',fieldValue:'Li',fieldValueType:'text'},"
                + "{fieldIndex:2,fieldName:'Site',fieldValueType:'url'},{fieldIndex:3,fieldName:'Files',fieldValueType:'file'}]",
                new TypeToken<List<CustomizedFieldDTO>>() {}.getType()));
        ViewGroup rows = view.findViewById(R.id.layoutRoot);
        ItemViewContactEditCustomFieldBinding nick = ItemViewContactEditCustomFieldBinding.bind(rows.getChildAt(0));
        ItemViewContactEditCustomFieldBinding site = ItemViewContactEditCustomFieldBinding.bind(rows.getChildAt(1));
        assertEquals("Li", nick.etField.getText().toString());
        nick.etField.setText("Ming");
        site.etField.setText("https://example.org/ming");

        ItemViewContactEditCustomFieldAttachmentBinding files = ItemViewContactEditCustomFieldAttachmentBinding.bind(rows.getChildAt(2));
        // Tapping upload starts FileUploadDialogActivity for a result. The reply carries the
        // uploaded files as a JSON list under jsonString.
        files.tvUpload.performClick();
        Intent upload = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FileUploadDialogActivity.class.getName(), upload.getComponent().getClassName());
        shadowOf(activity).receiveResult(upload, Activity.RESULT_OK, new Intent().putExtra("jsonString",
                "[{fileName:'id.png',size:2048,uri:'content://files/1',url:'content://files/1'}]"));
        // Lets any work posted while handling the result run before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.form_attachment_count, 1), text(files.tvAttachmentCount));

        // getInput holds one entry per field in row order. The file field's entry carries the
        // uploaded attachments.
        List<OrgMemberCustomField> input = view.getInput();
        assertEquals("Ming", input.get(0).getFieldValue());
        assertEquals("https://example.org/ming", input.get(1).getFieldValue());
        assertEquals("id.png", input.get(2).getAttachments().get(0).getFileName());
    }

    @Test
    public void editCustomFieldsKeepTheFilesPickedWhileTheFieldsWereReloaded() {
        ContactEditCustomFieldView view = new ContactEditCustomFieldView(activity);
        view.setActivity(activity);
        controller.start().resume();
        List<CustomizedFieldDTO> fields = json("[{fieldIndex:1,fieldName:'Nick',fieldValueType:'text'},"
                + "{fieldIndex:3,fieldName:'Files',fieldValueType:'file'}]", new TypeToken<List<CustomizedFieldDTO>>() {}.getType());
        view.setCustomizedFields(fields);
        ViewGroup rows = view.findViewById(R.id.layoutRoot);
        ItemViewContactEditCustomFieldAttachmentBinding.bind(rows.getChildAt(1)).tvUpload.performClick();
        Intent upload = shadowOf(activity).getNextStartedActivityForResult().intent;

        // The same fields are set again while the upload dialog is still open, before its result
        // arrives.
        view.setCustomizedFields(fields);
        shadowOf(activity).receiveResult(upload, Activity.RESULT_OK, new Intent().putExtra("jsonString",
                "[{fileName:'id.png',size:2048,uri:'content://files/1',url:'content://files/1'}]"));
        shadowOf(Looper.getMainLooper()).idle();
        // The binding is made only after the result, from whatever row now sits at index 1, so the
        // count is read from the current row.
        ItemViewContactEditCustomFieldAttachmentBinding files = ItemViewContactEditCustomFieldAttachmentBinding.bind(rows.getChildAt(1));
        assertEquals(activity.getString(R.string.form_attachment_count, 1), text(files.tvAttachmentCount));
        assertEquals("id.png", view.getInput().get(1).getAttachments().get(0).getFileName());
    }

    @Test
    public void editCustomFieldsRefuseABadLinkAndOverlongText() {
        ContactEditCustomFieldView view = new ContactEditCustomFieldView(activity);
        // No activity is given and none is resumed; validating input does not need one.
        view.setCustomizedFields(json("[{fieldName:'Nick',fieldValueType:'text'},{fieldName:'Site',fieldValueType:'url'}]",
                new TypeToken<List<CustomizedFieldDTO>>() {}.getType()));
        ViewGroup rows = view.findViewById(R.id.layoutRoot);
        ItemViewContactEditCustomFieldBinding nick = ItemViewContactEditCustomFieldBinding.bind(rows.getChildAt(0));
        ItemViewContactEditCustomFieldBinding site = ItemViewContactEditCustomFieldBinding.bind(rows.getChildAt(1));

        site.etField.setText("not a link");
        // A value that is not a link makes getInput return null and shows the link error on that
        // row.
        assertNull(view.getInput());
        assertEquals(activity.getString(R.string.contacts_edit_error_input_url), text(site.tvFieldEditError));

        // Clearing the link removes it as a reason to refuse, since an empty link passes below.
        // The next refusal therefore comes from the text alone.
        site.etField.setText("");
        // 33 characters are refused, and the 32 typed next are accepted, so 32 is the longest
        // value that passes.
        nick.etField.setText("123456789012345678901234567890123");
        assertNull(view.getInput());
        assertEquals(View.VISIBLE, nick.tvFieldEditError.getVisibility());
        nick.etField.setText("12345678901234567890123456789012");
        assertEquals("12345678901234567890123456789012", view.getInput().get(0).getFieldValue());
    }
}
