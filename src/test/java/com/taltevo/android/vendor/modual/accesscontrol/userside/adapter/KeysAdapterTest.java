/*
 * Checks what KeysAdapter binds into each key card. It calls getView directly with a ListView as
 * the parent, on rows built from JSON and wrapped in AclinkModel, and compares each card's name
 * and company texts and the visibility of its authorize label.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside.adapter;

import static com.taltevo.android.TestUtil.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.taltevo.android.R;
import com.taltevo.android.vendor.modual.accesscontrol.userside.model.AclinkModel;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.aclink.DoorAuthLiteDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The key cards, on a list as the key list screen would set them. */
@RunWith(RobolectricTestRunner.class)
public class KeysAdapterTest {

    /**
     * Wraps one DoorAuthLiteDTO parsed from json in a new AclinkModel, the row type that
     * KeysAdapter takes.
     */
    private static AclinkModel model(String json) {
        AclinkModel model = new AclinkModel();
        model.setDto(GsonHelper.fromJson(json, DoorAuthLiteDTO.class));
        return model;
    }

    @Test
    public void cardsShowDoorOwnerAndTheAuthorizedLabelOfGivenKeys() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<AclinkModel> keys = new ArrayList<>();
        keys.add(model("{\"id\":1,\"doorName\":\"East Gate\",\"ownerName\":\"Taltevo Park Services\",\"authType\":0}"));
        // Same door as the first key but with authType 1, which the test expects to show the
        // authorize label.
        keys.add(model("{\"id\":101,\"doorName\":\"East Gate\",\"ownerName\":\"Wang Fang\",\"authType\":1}"));
        // No doorName or ownerName. The test expects a single space in both fields, not empty
        // text.
        keys.add(model("{\"id\":102,\"authType\":1}"));
        ListView list = new ListView(activity);
        KeysAdapter adapter = new KeysAdapter(activity, keys);
        list.setAdapter(adapter);

        // A null convertView asks the adapter for a new view rather than a recycled one, so the
        // three cards are checked independently.
        View own = adapter.getView(0, null, list);
        assertEquals("East Gate", text(own, R.id.tv_name));
        assertEquals("Taltevo Park Services", text(own, R.id.tv_company));
        // With authType 0 the label is GONE, not merely INVISIBLE.
        assertEquals(View.GONE, own.findViewById(R.id.tv_authorize).getVisibility());
        View given = adapter.getView(1, null, list);
        assertEquals(View.VISIBLE, given.findViewById(R.id.tv_authorize).getVisibility());
        View unnamed = adapter.getView(2, null, list);
        assertEquals(" ", text(unnamed, R.id.tv_name));
        assertEquals(" ", text(unnamed, R.id.tv_company));
    }
}
