/*
 * Fills the push-card cache through the ContentResolver with cards for launchpad item ITEM,
 * queries them back with LaunchPadOPPushCache.PROJECTION ordered by KEY_MAIN_ID, and passes the
 * cursor to the CursorRecyclerAdapter under test. show() puts the adapter on a RecyclerView that
 * fills the activity and idles the main looper so rows are bound before the asserts read child
 * views. The "shown again" tests store twelve full cards and then twelve sparse ones and scroll to
 * the end. There, rows for the sparse cards can be holders that were first bound to a full card,
 * and the tests check that none of that card's fields remain.
 */
package com.taltevo.android.modual.standardlaunchpad.view.oppushview.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltevo.android.R;
import com.taltevo.android.cache.LaunchPadOPPushCache;
import com.taltevo.android.cache.provider.CacheProvider;
import com.taltevo.android.vendor.main.adapter.CursorRecyclerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Each push-card adapter, set on a RecyclerView over the push-card cache's cursor of one
 * launchpad item, shows that item's cards with their properties.
 */
@RunWith(RobolectricTestRunner.class)
public class OPPushAdaptersTest {
    /**
     * All cards are stored and queried under this one item id.
     */
    private static final long ITEM = 7L;

    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private Cursor cursor;

    /** Stores the cards (JSON) of launchpad item ITEM and reads them back. */
    private Cursor cache(String... cards) {
        for (String card : cards) {
            store(card);
        }
        // Each test expects row 0 to be the first card passed in, which relies on this KEY_MAIN_ID
        // ordering.
        cursor = activity.getContentResolver().query(CacheProvider.CacheUri.LAUNCHPAD_OPPUSH, LaunchPadOPPushCache.PROJECTION,
                LaunchPadOPPushCache.KEY_ITEM_ID + " = ?", new String[]{String.valueOf(ITEM)}, LaunchPadOPPushCache.KEY_MAIN_ID);
        // Kept in the field so closeCursor can close it after the test; every test calls cache
        // exactly once.
        return cursor;
    }

    private void store(String card) {
        ContentValues values = new ContentValues();
        values.put(LaunchPadOPPushCache.KEY_ITEM_ID, ITEM);
        values.put(LaunchPadOPPushCache.KEY_DATA_JSON, card);
        activity.getContentResolver().insert(CacheProvider.CacheUri.LAUNCHPAD_OPPUSH, values);
    }

    @After
    public void closeCursor() {
        cursor.close();
    }

    /** Sets the adapter on a RecyclerView in the activity and lays it out. */
    private RecyclerView show(CursorRecyclerAdapter<?> adapter, int orientation) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        list.setAdapter(adapter);
        // MATCH_PARENT gives the list the display's size, so the square cover can be compared with
        // a third of the display width and scrolling has a full screen to move by.
        activity.setContentView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // getChildAt counts the rows currently laid out, not adapter positions; before any scroll
        // the two are the same.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static int visibility(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id).getVisibility();
    }

    /** Twelve cards of the first kind, then twelve of the second. */
    private Cursor cacheTwelveOfEach(String first, String then) {
        // Twenty-four cards, so that after scrolling, rows for the second kind can reuse holders
        // that showed the first kind.
        String[] cards = new String[24];
        Arrays.fill(cards, 0, 12, first);
        Arrays.fill(cards, 12, 24, then);
        return cache(cards);
    }

    /** Scrolls to the end, so the rows shown have been bound again from rows that went off screen. */
    private static RecyclerView scrollToEnd(RecyclerView list) {
        // Thirty scrolls of one full width and height each reach the end of the 24 rows; the
        // layout manager uses only the offset along its own orientation.
        for (int i = 0; i < 30; i++) {
            list.scrollBy(list.getWidth(), list.getHeight());
        }
        // Idles so that rebinding posted during the scrolls has finished before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void smallSquareCardsShowCoverTitleAndInfoLines() {
        RecyclerView list = show(new HorizontalScrollSmallSquareAdapter(activity, activity.getLayoutInflater(), cache(
                "{\"properties\":[\"http://img.example/a.png\",\"Gym\",\"Floor 2\",\"Open now\"],\"router\":\"zl://no-such/page\"}",
                "{\"properties\":[\"http://img.example/b.png\",\"Cafe\"]}")), RecyclerView.HORIZONTAL);

        assertEquals(2, list.getChildCount());
        assertEquals("Gym", text(list, 0, R.id.subject));
        // The properties array is read by position: 0 cover URL, 1 title, 2 first info line, 3
        // second info line.
        assertEquals("Floor 2", text(list, 0, R.id.info1));
        assertEquals("Open now", text(list, 0, R.id.info2));
        assertEquals(View.VISIBLE, visibility(list, 0, R.id.info2));
        assertEquals("Cafe", text(list, 1, R.id.subject));
        // A card holding only a cover and a title hides info1.
        assertEquals(View.GONE, visibility(list, 1, R.id.info1));

        // A tap opens the card's router, here one the app does not hold.
        list.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.function_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSmallSquareRowShownAgainForACardWithoutInfoHidesTheInfoLines() {
        RecyclerView list = scrollToEnd(show(new HorizontalScrollSmallSquareAdapter(activity, activity.getLayoutInflater(), cacheTwelveOfEach(
                "{\"properties\":[\"http://img.example/a.png\",\"Gym\",\"Floor 2\",\"Open now\"]}",
                "{\"properties\":[\"http://img.example/b.png\",\"Cafe\"]}")), RecyclerView.HORIZONTAL));

        for (int row = 0; row < list.getChildCount(); row++) {
            // Every row in view is a Cafe card, possibly bound into a holder that showed Gym, and
            // both info lines must be hidden.
            assertEquals(View.GONE, visibility(list, row, R.id.info1));
            assertEquals(View.GONE, visibility(list, row, R.id.info2));
        }
    }

    @Test
    public void squareCardsShowTitleAndContentAtAThirdOfThePortraitWidth() {
        RecyclerView list = show(new HorizontalScrollSquareAdapter(activity, activity.getLayoutInflater(), cache(
                "{\"properties\":[\"http://img.example/a.png\",\"Meeting rooms\",\"Book by the hour\"]}")), RecyclerView.HORIZONTAL);

        assertEquals("Meeting rooms", text(list, 0, R.id.tv_title));
        assertEquals("Book by the hour", text(list, 0, R.id.tv_content));
        View cover = list.getChildAt(0).findViewById(R.id.iv_cover);
        // The cover side is a third of widthPixels by integer division; on a 480-pixel-wide
        // display, for example, that is 160 by 160.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        assertEquals(width, cover.getWidth());
        assertEquals(width, cover.getHeight());
    }

    @Test
    public void aSquareRowShownAgainForACardWithoutContentClearsIt() {
        RecyclerView list = scrollToEnd(show(new HorizontalScrollSquareAdapter(activity, activity.getLayoutInflater(), cacheTwelveOfEach(
                "{\"properties\":[\"http://img.example/a.png\",\"Meeting rooms\",\"Book by the hour\"]}",
                "{\"properties\":[\"http://img.example/b.png\",\"Lobby\"]}")), RecyclerView.HORIZONTAL));

        for (int row = 0; row < list.getChildCount(); row++) {
            // Lobby cards have no third property, so tv_content must be empty rather than showing
            // the earlier card's text.
            assertEquals("", text(list, row, R.id.tv_content));
        }
    }

    @Test
    public void largePictureCardsShowTheirTitle() {
        RecyclerView list = show(new LargeImageListAdapter(activity, activity.getLayoutInflater(), cache(
                "{\"properties\":[\"http://img.example/a.png\",\"Summer concert\"]}",
                "{\"properties\":[]}")), RecyclerView.VERTICAL);

        assertEquals(2, list.getChildCount());
        assertEquals("Summer concert", text(list, 0, R.id.subject));
        // An empty properties array gives an empty title instead of an error.
        assertEquals("", text(list, 1, R.id.subject));
    }

    @Test
    public void aLargePictureRowShownAgainForACardWithoutTitleClearsIt() {
        RecyclerView list = scrollToEnd(show(new LargeImageListAdapter(activity, activity.getLayoutInflater(), cacheTwelveOfEach(
                "{\"properties\":[\"http://img.example/a.png\",\"Summer concert\"]}",
                "{\"properties\":[\"http://img.example/b.png\"]}")), RecyclerView.VERTICAL));

        for (int row = 0; row < list.getChildCount(); row++) {
            assertEquals("", text(list, row, R.id.subject));
        }
    }

    @Test
    public void smallPictureCardsShowTitleAndFirstInfoLine() {
        RecyclerView list = show(new SmallImageListAdapter(activity, activity.getLayoutInflater(), cache(
                "{\"properties\":[\"http://img.example/a.png\",\"Parking\",\"120 spaces free\",\"unused\"]}")), RecyclerView.VERTICAL);

        // The fourth property is ignored by this adapter, so info2 stays GONE.
        assertEquals("Parking", text(list, 0, R.id.subject));
        assertEquals("120 spaces free", text(list, 0, R.id.info1));
        assertEquals(View.VISIBLE, visibility(list, 0, R.id.info1));
        assertEquals(View.GONE, visibility(list, 0, R.id.info2));
    }

    @Test
    public void aSmallPictureRowShownAgainForACardWithOnlyACoverClearsTitleAndInfo() {
        RecyclerView list = scrollToEnd(show(new SmallImageListAdapter(activity, activity.getLayoutInflater(), cacheTwelveOfEach(
                "{\"properties\":[\"http://img.example/a.png\",\"Parking\",\"120 spaces free\"]}",
                "{\"properties\":[\"http://img.example/b.png\"]}")), RecyclerView.VERTICAL));

        for (int row = 0; row < list.getChildCount(); row++) {
            assertEquals("", text(list, row, R.id.subject));
            assertEquals(View.GONE, visibility(list, row, R.id.info1));
        }
    }

    @Test
    public void newsCardsShowPinAndTimeAndFormattedViewCount() {
        // Properties here are cover, title, pin flag ("1" or "0"), time and view count; the third
        // card has no properties key at all.
        RecyclerView list = show(new NewsFeedListAdapter(activity, activity.getLayoutInflater(), cache(
                "{\"properties\":[\"http://img.example/a.png\",\"New canteen opens\",\"1\",\"2026-05-01\",\"12000\"]}",
                "{\"properties\":[\"http://img.example/b.png\",\"Road works\",\"0\",\"2026-04-30\",\"many\"]}",
                "{}")), RecyclerView.VERTICAL);

        assertEquals(3, list.getChildCount());
        assertEquals("New canteen opens", text(list, 0, R.id.tv_subject));
        assertEquals(View.VISIBLE, visibility(list, 0, R.id.tv_stick));
        assertEquals("2026-05-01", text(list, 0, R.id.tv_time));
        // A count of 12000 is formatted as 1.2万.
        assertEquals("1.2万", text(list, 0, R.id.tv_like_count));
        // Not pinned; a count that is not a number is shown as it is.
        assertEquals(View.GONE, visibility(list, 1, R.id.tv_stick));
        assertEquals("many", text(list, 1, R.id.tv_like_count));
        // A card without properties shows an empty row with a count of 0.
        assertEquals("", text(list, 2, R.id.tv_subject));
        assertEquals("0", text(list, 2, R.id.tv_like_count));
    }

    @Test
    public void aNewsRowShownAgainForACardWithOnlyACoverClearsTheOtherFields() {
        RecyclerView list = scrollToEnd(show(new NewsFeedListAdapter(activity, activity.getLayoutInflater(), cacheTwelveOfEach(
                "{\"properties\":[\"http://img.example/a.png\",\"New canteen opens\",\"1\",\"2026-05-01\",\"12000\"]}",
                "{\"properties\":[\"http://img.example/b.png\"]}")), RecyclerView.VERTICAL));

        for (int row = 0; row < list.getChildCount(); row++) {
            assertEquals("", text(list, row, R.id.tv_subject));
            assertEquals(View.GONE, visibility(list, row, R.id.tv_stick));
            assertEquals("", text(list, row, R.id.tv_time));
            // The count falls back to "0" and does not keep the 1.2万 of the card the holder showed
            // before.
            assertEquals("0", text(list, row, R.id.tv_like_count));
        }
    }
}
