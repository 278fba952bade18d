/*
 * Checks the receiver list adapter on a real ListView in a Robolectric activity. The two contacts
 * fill the first rows, and one extra row after them fires the add listener. Rows are built with
 * getView and tapped, and counts and ids are read straight from the adapter. An add tap leaves the
 * data alone, and a delete tap removes only the tapped contact.
 */
package com.taltevo.android.oa.workreport.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltevo.android.R;
import com.taltevo.android.oa.contacts.v7.models.select.OAContactsItem;
import com.taltevo.android.oa.contacts.v7.utils.ContactDataConvertor;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.orgmember.dto.SimpleOrgMemberDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The receivers of a work report as its chooser page lists them. */
@RunWith(RobolectricTestRunner.class)
public class OAWorkReportChooseListAdapterTest {

    /**
     * Builds a contact from JSON holding only detailId and contactName, read as a
     * SimpleOrgMemberDTO and then converted. The detailId is what getItemId later returns.
     */
    private static OAContactsItem person(long id, String name) {
        return ContactDataConvertor.toContactsItem(GsonHelper.fromJson(
                "{detailId:" + id + ",contactName:'" + name + "'}", SimpleOrgMemberDTO.class));
    }

    @Test
    public void listsTheContactsWithAnAddRowAndDeletesOnTap() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListView listView = new ListView(activity);
        activity.setContentView(listView);
        OAWorkReportChooseListAdapter adapter = new OAWorkReportChooseListAdapter();
        listView.setAdapter(adapter);
        List<OAContactsItem> contacts = new ArrayList<>();
        contacts.add(person(11, "Li Ming"));
        contacts.add(person(12, "Wang Fang"));
        adapter.setContactList(contacts, true);
        // One-element arrays let the lambdas below record results, since a lambda can only capture
        // effectively final locals.
        int[] deleted = {-1};
        int[] adds = {0};
        adapter.setOnItemDeleteClickListener(position -> deleted[0] = position);
        adapter.setOnAddContactsClickListener(() -> adds[0]++);

        // Two contacts plus the add row.
        assertEquals(3, adapter.getCount());
        // The id at position 1 is the second contact's detailId, 12.
        assertEquals(12L, adapter.getItemId(1));
        View first = adapter.getView(0, null, listView);
        View second = adapter.getView(1, null, listView);
        assertEquals("Li Ming", ((TextView) first.findViewById(R.id.tv_workreport_reciver_list_item_name)).getText().toString());
        assertEquals("Wang Fang", ((TextView) second.findViewById(R.id.tv_workreport_reciver_list_item_name)).getText().toString());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.iv_workreport_reciver_list_item_delete).getVisibility());

        // Position 2 is past both contacts, so it is the add row, and a click on its whole view
        // counts one add.
        adapter.getView(2, null, listView).performClick();
        assertEquals(1, adds[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Deleting the second row reports position 1 and drops the count from 3 to 2. The first
        // contact, read back through toMemberDto, stays at position 0.
        second.findViewById(R.id.iv_workreport_reciver_list_item_delete).performClick();
        assertEquals(1, deleted[0]);
        assertEquals(2, adapter.getCount());
        assertEquals("Li Ming", ContactDataConvertor.toMemberDto(adapter.getItem(0)).getContactName());
    }
}
