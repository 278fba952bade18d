/*
 * Starts TextPreviewActivity the way callers do, through its static actionActivity with a title
 * and a body. It then builds the activity from the intent that call recorded. It checks that the
 * title shows in the navigation bar and the body in the preview text view.
 */
package com.taltevo.android.vendor.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.vendor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextPreviewActivityTest {

    @Test
    public void showsTitleInNavigationBarAndText() {
        // The MainActivity only serves as a caller context whose started intents Robolectric
        // records.
        MainActivity caller = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextPreviewActivity.actionActivity(caller, "隐私政策", "第一条 内容");
        Intent intent = shadowOf(caller).getNextStartedActivity();

        TextPreviewActivity activity = Robolectric.buildActivity(TextPreviewActivity.class, intent).setup().get();
        TextView title = activity.getNavigationBar().findViewById(R.id.zl_navigation_bar_title);
        assertEquals("隐私政策", title.getText().toString());
        assertEquals("第一条 内容", ((TextView) activity.findViewById(R.id.tvTextPreview)).getText().toString());
    }
}
