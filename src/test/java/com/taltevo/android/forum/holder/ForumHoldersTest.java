/*
 * Builds posts from JSON text the way the server sends them, binds each to a holder over its
 * inflated list layout, and reads texts and visibilities back. Each holder is bound several times
 * in a row, as a reused list row would be, so the tests also check that a later post clears what
 * an earlier one set. Embedded objects come both bare and wrapped in a poll or activity field.
 */
package com.taltevo.android.forum.holder;

import static com.taltevo.android.TestUtil.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.taltevo.android.R;
import com.taltevo.android.forum.Post;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.customsp.rest.forum.PostDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each post holder, as the post list binds it, shows the object embedded in the post's JSON. */
@RunWith(RobolectricTestRunner.class)
public class ForumHoldersTest {
    /**
     * A plain AppCompatActivity supplies the inflater and the context the holders take; no forum
     * screen is built.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Inflating with no parent is enough here, since only texts and visibilities are read.
     */
    private View inflate(int layout) {
        return activity.getLayoutInflater().inflate(layout, null);
    }

    /** A post as the server sends it; embedded is the embedded object's JSON. */
    private static Post post(String fields, String embedded) {
        // The comma is added only when fields is not empty. Fields "a":1 give
        // {"a":1,"embeddedJson":…}, while empty fields give {"embeddedJson":…}. The embedded JSON
        // is written as a JSON string value, not as a nested object.
        String json = "{" + fields + (fields.isEmpty() ? "" : ",") + "\"embeddedJson\":" + GsonHelper.toJson(embedded) + "}";
        return new Post(GsonHelper.fromJson(json, PostDTO.class));
    }

    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void articleShowsTheLinkTitleAndThePostAbstract() {
        View view = inflate(R.layout.forum_item_post_article);
        ArticleHolder holder = new ArticleHolder(view, activity, null, false);

        // With an abstract, the abstract row shows; the title comes from the embedded object, not
        // from the post.
        holder.bindData(post("\"contentAbstract\":\"Open day at the park\",\"coverUrl\":\"http://img.example/1.png\"",
                "{\"title\":\"Spring fair\"}"), 0);
        assertEquals("Spring fair", text(view, R.id.tv_article_subject));
        assertEquals("Open day at the park", text(view, R.id.tv_article_content));
        assertEquals(View.VISIBLE, visibility(view, R.id.llt_post_contentAbstract));

        // This post has no abstract, so rebinding hides the row the previous post showed.
        holder.bindData(post("", "{\"title\":\"Library hours\"}"), 1);
        assertEquals("Library hours", text(view, R.id.tv_article_subject));
        assertEquals(View.GONE, visibility(view, R.id.llt_post_contentAbstract));

        // A post without a link drops the previous title.
        holder.bindData(post("", null), 2);
        assertEquals("", text(view, R.id.tv_article_subject));
    }

    @Test
    public void pollShowsCountSubjectAndStatusLine() {
        View view = inflate(R.layout.forum_item_post_poll);
        PollHolder holder = new PollHolder(view, activity, null, false);

        // The wrapped form, still open: the stop time.
        holder.bindData(post("\"subject\":\"Lunch menu\",\"content\":\"Pick one\"",
                "{\"poll\":{\"pollCount\":12,\"processStatus\":2,\"stopTime\":\"2026-05-01 18:00:00\"}}"), 0);
        // The count goes through the same format string the holder uses, so the check does not
        // depend on the string's wording.
        assertEquals(activity.getString(R.string.stub_object_data_vote_number, 12), text(view, R.id.stub_object_data_vote_number));
        assertEquals("Lunch menu", text(view, R.id.tv_poll_subject));
        assertEquals("Pick one", text(view, R.id.tv_poll_content));
        // The divider is visible here because the post has content; at the next bind, without
        // content, it is gone.
        assertEquals(View.VISIBLE, visibility(view, R.id.tv_divider));
        // Status 2 is open, so the end line shows the stop time.
        assertEquals(activity.getString(R.string.stub_object_data_stop_time, "2026-05-01 18:00:00"),
                text(view, R.id.stub_object_data_end));

        // The bare form, closed, without a count or content.
        holder.bindData(post("\"subject\":\"Bus times\"", "{\"processStatus\":3}"), 1);
        // A missing count shows as 0, and status 3 shows the closed text.
        assertEquals(activity.getString(R.string.stub_object_data_vote_number, 0), text(view, R.id.stub_object_data_vote_number));
        assertEquals(activity.getString(R.string.vote_closed), text(view, R.id.stub_object_data_end));
        assertEquals(View.GONE, visibility(view, R.id.tv_poll_content));
        assertEquals(View.GONE, visibility(view, R.id.tv_divider));

        // Status 4 and a missing status both read as suspended.
        holder.bindData(post("", "{\"poll\":{\"processStatus\":4}}"), 2);
        assertEquals(activity.getString(R.string.voting_has_been_suspended), text(view, R.id.stub_object_data_end));
        holder.bindData(post("", "{\"poll\":{\"pollCount\":1}}"), 3);
        assertEquals(activity.getString(R.string.voting_has_been_suspended), text(view, R.id.stub_object_data_end));
    }

    @Test
    public void pollRowReboundToAnotherPostDropsThePreviousSubjectCountAndStatus() {
        View view = inflate(R.layout.forum_item_post_poll);
        PollHolder holder = new PollHolder(view, activity, null, false);
        holder.bindData(post("\"subject\":\"Lunch menu\"", "{\"pollCount\":12,\"processStatus\":3}"), 0);

        // No subject and no poll: no votes, suspended.
        holder.bindData(post("", null), 1);
        assertEquals("", text(view, R.id.tv_poll_subject));
        assertEquals(activity.getString(R.string.stub_object_data_vote_number, 0), text(view, R.id.stub_object_data_vote_number));
        assertEquals(activity.getString(R.string.voting_has_been_suspended), text(view, R.id.stub_object_data_end));

        // Open, without a stop time.
        holder.bindData(post("", "{\"processStatus\":2}"), 2);
        // An open poll with no stop time leaves the end line empty, replacing the suspended text
        // of the previous bind.
        assertEquals("", text(view, R.id.stub_object_data_end));
    }

    @Test
    public void activityShowsSubjectTimeRangeAndLocation() {
        View view = inflate(R.layout.forum_item_post_activity);
        ActivityHolder holder = new ActivityHolder(view, activity, null, false);

        holder.bindData(post("", "{\"activityId\":5,\"subject\":\"Football\",\"startTime\":\"2026-05-01 09:00:00\","
                + "\"stopTime\":\"2026-05-01 11:30:00\",\"location\":\"North field\",\"posterUrl\":\"http://img.example/p.png\"}"), 0);
        assertEquals("Football", text(view, R.id.tv_activity_subject));
        // Both times are cut to month, day, hour and minute and joined by a tilde with two spaces
        // on each side.
        assertEquals("05-01 09:00  ~  05-01 11:30", text(view, R.id.tv_activity_time_delta));
        assertEquals("North field", text(view, R.id.tv_activity_locate));
        // The poster URL makes the cover visible.
        assertEquals(View.VISIBLE, visibility(view, R.id.img_activity_cover));

        // The list-response form, without a subject, stop time, location or poster.
        holder.bindData(post("", "{\"activity\":{\"activityId\":6,\"startTime\":\"2026-06-02 14:00:00\"}}"), 1);
        // A missing subject hides its text view as INVISIBLE, keeping its space, while the
        // location and cover are GONE.
        assertEquals(View.INVISIBLE, visibility(view, R.id.tv_activity_subject));
        // Without a stop time only the start is shown, with no tilde.
        assertEquals("06-02 14:00", text(view, R.id.tv_activity_time_delta));
        assertEquals(View.GONE, visibility(view, R.id.tv_activity_locate));
        assertEquals(View.GONE, visibility(view, R.id.img_activity_cover));
    }

    @Test
    public void activityRowReboundToAPostWithoutAnActivityDropsThePreviousOne() {
        View view = inflate(R.layout.forum_item_post_activity);
        ActivityHolder holder = new ActivityHolder(view, activity, null, false);
        holder.bindData(post("", "{\"activityId\":5,\"subject\":\"Football\",\"location\":\"North field\"}"), 0);

        // A post with no embedded object hides the subject and location that the previous post
        // filled in.
        holder.bindData(post("", null), 1);
        assertEquals(View.INVISIBLE, visibility(view, R.id.tv_activity_subject));
        assertEquals(View.GONE, visibility(view, R.id.tv_activity_locate));
    }
}
