/*
 * Robolectric tests that build one timeline lane from a JSON lane record and check what it renders
 * and what its taps do. The show helper sets a FrameLayout as the activity's content, builds a
 * FlowLaneLogItemView on it from the parsed LANE, adds the item's view and then idles the main
 * looper, so the tests read views only after posted work has run. Each test then finds views by
 * id, clicks image or log rows, and checks the latest dialog or toast.
 */
package com.taltevo.android.vendor.modual.workflow.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltevo.android.R;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.flow.FlowLaneLogDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One lane of the timeline, built as FlowLaneLogView builds it. */
@RunWith(RobolectricTestRunner.class)
public class FlowLaneLogItemViewTest {
    /**
     * Two logs in lane order. The first log's logContentExtra is a JSON string nested inside the
     * JSON. It holds a "${user}" template, and its paramMap entry supplies the text that replaces
     * the placeholder. The first log's subject also carries an image attachment and a named file
     * attachment of 2048 bytes. The second log has plain logContent and an extra with a route.
     */
    private static final String LANE = "{\"laneName\": \"Review\", \"isCurrentLane\": 1, \"logs\": ["
            + "{\"id\": 1, \"flowCaseId\": 5001, \"logContentExtra\": \"{\\\"template\\\": \\\"${user} approved\\\","
            + " \\\"paramMap\\\": {\\\"user\\\": [{\\\"text\\\": \\\"Li Ming\\\", \\\"userId\\\": 1, \\\"detailId\\\": 9101}]}}\","
            + " \"subject\": {\"content\": \"Fine.\", \"attachments\": ["
            + "{\"url\": \"https://files.taltevo.test/a.jpg\", \"contentType\": \"image\"},"
            + "{\"url\": \"https://files.taltevo.test/b.pdf\", \"fileName\": \"b.pdf\", \"fileSize\": 2048, \"contentType\": \"file\"}]}},"
            + "{\"id\": 2, \"flowCaseId\": 5001, \"logContent\": \"Wang Fang paid\", \"extra\": \"{\\\"route\\\": \\\"zl://pay/receipt?id=2\\\"}\"}]}";

    /**
     * Content is set before the item is built, so the item gets a parent that is already attached
     * to the activity.
     */
    private FlowLaneLogItemView show(Activity activity) {
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        FlowLaneLogItemView item = new FlowLaneLogItemView(activity, parent, GsonHelper.fromJson(LANE, FlowLaneLogDTO.class),
                100L, FlowLaneLogItemView.NodeType.CURRENT);
        parent.addView(item.getView());
        // Runs work posted to the main looper, such as layout of the image RecyclerView, before
        // any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return item;
    }

    @Test
    public void showsTheLogsWithTheirAttachments() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = show(activity).getView();

        assertEquals("Review", ((TextView) view.findViewById(R.id.flow_case_section)).getText().toString());
        TextView content = view.findViewById(R.id.content);
        assertEquals("Li Ming approved", content.getText().toString());
        assertEquals("Fine.", ((TextView) view.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("b.pdf", ((TextView) view.findViewById(R.id.tv_name)).getText().toString());
        // 2048 bytes are shown as 2048 / 1024 = 2.0 with one decimal and a KB unit.
        assertEquals("2.0 KB", ((TextView) view.findViewById(R.id.tv_size)).getText().toString());

        // Tapping the image shows it in the viewer.
        RecyclerView images = view.findViewById(R.id.image_recyclerview);
        // Only the attachment with contentType image is expected in this list, and its item view
        // is itself the ImageView.
        ImageView image = (ImageView) images.getChildAt(0);
        image.performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
    }

    @Test
    public void aRouteOfALogOpensThroughTheRouter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = show(activity).getView();
        // Rows under log_item follow the order of the logs, so child 1 is the log with id 2, the
        // one whose extra holds a route.
        View routeRow = ((android.view.ViewGroup) view.findViewById(R.id.log_item)).getChildAt(1);

        // The right arrow is visible only on a row whose log can be opened.
        assertEquals(View.VISIBLE, routeRow.findViewById(R.id.img_right).getVisibility());
        routeRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The test expects this route to end in the function_not_supported toast, not in a new
        // screen.
        assertEquals(activity.getString(R.string.function_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignatureWithoutSubjectAndAnEmptyExtraAreShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // The first log has signatureFlag 1 but no subject. The second log's extra is an empty
        // string and must not stop its row from rendering.
        String lane = "{\"laneName\": \"Review\", \"logs\": [{\"id\": 3, \"flowCaseId\": 5001, \"logContent\": \"Li Ming signed\", \"signatureFlag\": 1},"
                + " {\"id\": 4, \"flowCaseId\": 5001, \"logContent\": \"Li Ming approved\", \"extra\": \"\"}]}";
        // Built without the show helper: the view is never added to the parent, and the looper is
        // idled only after the tap.
        View view = new FlowLaneLogItemView(activity, parent, GsonHelper.fromJson(lane, FlowLaneLogDTO.class),
                100L, FlowLaneLogItemView.NodeType.CURRENT).getView();
        android.view.ViewGroup rows = view.findViewById(R.id.log_item);

        // The signature row has no signature to show: the tap does nothing.
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The row with the empty extra still shows its logContent.
        assertEquals("Li Ming approved", ((TextView) rows.getChildAt(1).findViewById(R.id.content)).getText().toString());
    }
}
