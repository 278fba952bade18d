/*
 * Shows the shared BottomDialog and ZlInputDialog in a Robolectric activity and reads back what
 * they hand their callers. The bottom dialog passes the tapped BottomDialogItem to its listener
 * and dismisses. The input dialog exposes its field's text through getContent. In the amount form
 * it also limits what each keystroke may add.
 */
package com.taltevo.android.sdk.widget.dialog;

import static com.taltevo.android.TestUtil.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltevo.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The shared dialogs hand back what the user chose or typed. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bottomDialogHandsBackTheTappedItem() {
        // As the door and workflow screens build it: a text item, a resource item, a message.
        List<BottomDialogItem> items = new ArrayList<>();
        // An item is built from an id and either a text or a string resource, and the id is what a
        // tap hands back.
        items.add(new BottomDialogItem(1, "Activate again", 1));
        items.add(new BottomDialogItem(2, R.string.button_confirm));
        List<BottomDialogItem> tapped = new ArrayList<>();
        // Each tap appends its item, so list order is tap order: index 0 is the confirm tap and
        // index 1 the cancel tap.
        BottomDialog dialog = new BottomDialog(activity, items, tapped::add);
        dialog.setMessage("Old keys stop working.");
        dialog.show();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(root, TextView.class, "Old keys stop working."));

        find(root, TextView.class, "Confirm").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tapped.size());
        assertEquals(2, tapped.get(0).getId());
        assertFalse(dialog.isShowing());

        // The cancel row comes back as id 65536, which the callers ignore.
        dialog.show();
        find(dialog.getWindow().getDecorView(), TextView.class, "Cancel").performClick();
        assertEquals(65536, tapped.get(1).id);
    }

    @Test
    public void inputDialogReturnsTheTypedText() {
        String[] content = new String[1];
        new ZlInputDialog(activity)
                .setTitle("Wi-Fi password")
                .setHint("Password")
                .setNegativeButton(R.string.button_cancel, null)
                .setPositiveButton(R.string.button_confirm, (dialog, which) -> content[0] = dialog.getContent())
                .show();
        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        find(shown.getWindow().getDecorView(), EditText.class, null).setText("door-pass 1");
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive listener runs from the button's handler message, so content is set only
        // after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("door-pass 1", content[0]);

        // The amount dialog: at most 8 characters and two decimals, typed key by key.
        ZlInputDialog amount = new ZlInputDialog(activity, "Amount", "Yuan", null, true, 8, true);
        amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amount.setDecimalPoint(true);
        amount.show();
        EditText field = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null);
        // Appending one character at a time makes the field's filters and watchers run on each
        // change, as real typing would.
        for (char c : "12.345".toCharArray()) {
            field.getText().append(c);
        }
        // The characters 1, 2, '.', 3 and 4 are kept, giving two decimals, and the final 5 would
        // be a third decimal, so it is refused. The text is 5 characters, under the limit of 8, so
        // only the decimal rule cut it.
        assertEquals("12.34", amount.getContent());
    }
}
