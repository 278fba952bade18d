/*
 * Drives Router with route strings and checks the outcome through Robolectric's shadows. A route
 * the app does not hold shows the not-supported toast and starts nothing, while held routes start
 * their screen. For the file preview route, the test follows the started intent into a real
 * FragmentLaunch screen and checks what its fragment shows. It then taps the link and expects a
 * browser view intent.
 */
package com.taltevo.android.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.oa.filemanager.fragment.FileManagerViewerFragment;
import com.taltevo.android.user.account.LogonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Routes the app holds open their screens; any other route says the function is not supported. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    /**
     * Cast to Application so that shadowOf gives the application shadow, which records started
     * activities.
     */
    private final Application app = (Application) TaltevoApp.getContext();

    @Test
    public void aRouteTheAppDoesNotHoldShowsNotSupported() {
        // The property-repair route that OnPropertyRepairWorkflowButtonListener opens: its target is not in this app.
        Router.open(app, "zl://property-repair/costconfirm?taskId=1&submitType=0");
        // Runs whatever the router posted to the main looper before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.function_not_supported), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void heldRoutesOpenTheirScreensWithTypedExtras() {
        Router.open(app, "zl://login/index");
        assertEquals(LogonActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The file preview route, as ContactInfoCustomFieldView opens it: the link travels Base64-encoded,
        // fileSize is declared long and operationType byte.
        String link = "https://files.example.com/report.pdf?v=1+2";
        // The link holds '?' and '+', which a raw query string could alter, so comparing the shown
        // text with it checks that the route carried it unchanged.
        FileManagerViewerFragment.openFileByRoute(app, "report.pdf", "pdf", link, null, "", 2048L, (byte) 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FragmentLaunch.class.getName(), intent.getComponent().getClassName());
        // getLongExtra and getByteExtra return the default when an extra was stored under another
        // type, so these two assertions also pin the declared types.
        assertEquals(2048L, intent.getLongExtra("fileSize", 0));
        assertEquals(1, intent.getByteExtra("operationType", (byte) 0));

        // The started intent is fed to a freshly built FragmentLaunch, so the screen shows exactly
        // what the route put in its extras.
        FragmentLaunch screen = Robolectric.buildActivity(FragmentLaunch.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("report.pdf", screen.getTitle().toString());
        // The fragment's view holds the file name as child 0 and the link as child 1.
        ViewGroup content = (ViewGroup) screen.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("report.pdf", ((TextView) content.getChildAt(0)).getText().toString());
        TextView linkView = (TextView) content.getChildAt(1);
        assertEquals(link, linkView.getText().toString());

        // A web link goes to the browser (UrlHandler.redirect).
        linkView.performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(link), view.getData());
    }
}
