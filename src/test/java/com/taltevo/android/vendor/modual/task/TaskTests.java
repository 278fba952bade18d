/*
 * Helpers shared by the task screen tests. signInUser1 signs in, sends the organization list
 * request and blocks until AddressCache holds an entry. texts, titles, tap and find walk view
 * trees to read or click shown text. The walks go depth-first in child order and cut off every
 * subtree whose root is not VISIBLE, so text under a hidden parent is never seen, even when the
 * child's own flag is VISIBLE.
 */
package com.taltevo.android.vendor.modual.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltevo.android.R;
import com.taltevo.android.TestUtil;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.cache.AddressCache;
import com.taltevo.android.user.account.rest.ListUserOrganizationRequest;
import com.taltevo.android.vendor.module.aclink.AclinkTestsKt;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.rest.personal_center.ListUserOrganizationCommand;

import java.util.ArrayList;
import java.util.List;

/** What the task tests share: user 1 signed in with the organizations the server lists. */
public final class TaskTests {

    private TaskTests() {
    }

    public static void signInUser1() throws InterruptedException {
        Context context = TaltevoApp.getContext();
        // Sign-in comes first; the organization request is only built after it.
        AclinkTestsKt.signInUser1();
        ListUserOrganizationRequest request = new ListUserOrganizationRequest(context, new ListUserOrganizationCommand());
        // The reply arrives off the test thread, so the method cannot return straight after adding
        // the request.
        RestRequestManager.addRequest(request.call(), TaskTests.class);
        // Blocks until the cache holds at least one address, so tests that run after this see a
        // non-empty AddressCache.
        TestUtil.waitFor(() -> !AddressCache.getAll(context).isEmpty());
    }

    /** The texts of the shown TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Visibility is checked before type, so a hidden ViewGroup contributes nothing from any
        // descendant.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // A view's own text is added before its children's, which keeps the list in layout order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The task titles of the list's shown rows. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only the children the RecyclerView has attached, not every adapter item. A row
        // without tv_task_title would fail with a NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_task_title)).getText().toString());
        }
        return titles;
    }

    /** Taps the shown TextView under view with the text. */
    public static void tap(View view, String text) {
        View found = find(view, text);
        if (found == null) {
            // The message lists the shown texts, so a failed tap reports what was on screen.
            throw new AssertionError("no view with text " + text + " in " + texts(view));
        }
        found.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches only when the whole text is equal, case included.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The first match in depth-first order wins, so when texts repeat, the earliest
                // one in layout is tapped.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
