/*
 * Builds TabNavigatorView from an ItemGroupDTO parsed from JSON apps and places its view in a
 * LinearLayout set as the activity content. It then idles the main looper so the outer ViewPager
 * of categories and each category's inner grid ViewPager of RecyclerView pages are bound. Helpers
 * find a category by its number of grid pages and a grid page by its first app's name, not by
 * child index. Taps go through the router: an unsupported route shows a toast, and a supported one
 * starts its activity.
 */
package com.taltevo.android.modual.standardlaunchpad.view.navigator.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltevo.android.R;
import com.taltevo.android.modual.standardlaunchpad.view.navigator.widget.NavigatorTab;
import com.taltevo.android.sdk.widget.BadgeDotView;
import com.taltevo.android.user.account.LogonActivity;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.launchpadbase.ItemGroupDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The multi-category app grid, built and shown as the launchpad builds it from an item group. */
@RunWith(RobolectricTestRunner.class)
public class TabNavigatorViewTest {
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private static String app(long categoryId, String category, String name, String badge) {
        return "{\"categoryId\":" + categoryId + ",\"categoryName\":\"" + category + "\",\"name\":\"" + name + "\","
                + "\"router\":\"zl://no-such/" + name.replace(' ', '-') + "\"" + (badge == null ? "" : ",\"moduleBadge\":" + badge) + "}";
    }

    /** Builds the view over the apps, shows it in the activity and lets it bind and lay out. */
    private View show(List<String> apps) {
        ItemGroupDTO group = GsonHelper.fromJson("{\"apps\":[" + String.join(",", apps) + "]}", ItemGroupDTO.class);
        TabNavigatorView navigator = new TabNavigatorView(activity, activity.getLayoutInflater(), 1, 10L, group, null);
        navigator.setWidgetCornersRadius(8);
        LinearLayout parent = new LinearLayout(activity);
        View view = navigator.getView(parent, parent);
        parent.addView(view);
        activity.setContentView(parent);
        // Idling runs the posted layout and binding; without it the pagers would have no children
        // to search.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** The outer page that shows the category whose inner pager has this many grid pages. */
    private static View categoryPage(View root, int gridPages) {
        ViewPager pager = root.findViewById(R.id.view_pager);
        // Only pages the pager has already created as children are searched.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewPager grid = pager.getChildAt(i).findViewById(R.id.viewpager_grid);
            // A category is matched by its grid page count, so two categories with the same count
            // could not be told apart this way.
            if (grid.getAdapter().getCount() == gridPages) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no category with " + gridPages + " grid pages");
    }

    /** The item views of the grid page that starts with the app of this name. */
    private static List<View> gridItems(View categoryPage, String firstApp) {
        ViewPager grid = categoryPage.findViewById(R.id.viewpager_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) grid.getChildAt(i);
            List<View> items = new ArrayList<>();
            for (int j = 0; j < page.getChildCount(); j++) {
                items.add(page.getChildAt(j));
            }
            // A page is matched by its first item's text, so each grid page must start with a
            // distinct name.
            if (!items.isEmpty() && name(items.get(0)).equals(firstApp)) {
                return items;
            }
        }
        throw new AssertionError("no grid page starts with " + firstApp);
    }

    private static String name(View item) {
        return ((TextView) item.findViewById(R.id.tv_desc)).getText().toString();
    }

    private static BadgeDotView badge(View item) {
        // The badge is stored as the tag of the img view, not found by its own id.
        return (BadgeDotView) item.findViewById(R.id.img).getTag();
    }

    @Test
    public void appsAreGroupedIntoCategoryTabsOfEightAppPagesWithBadges() {
        List<String> apps = new ArrayList<>();
        apps.add(app(2, "Office", "Office 1", "{\"badgeType\":0,\"countNum\":12}"));
        apps.add(app(5, "Life", "Life 1", "{\"badgeType\":0,\"countNum\":150}"));
        apps.add(app(2, "Office", "Office 2", "{\"badgeType\":1,\"countNum\":3}"));
        // Eight more Office apps bring that category to ten, which at eight per page gives one
        // full page and one page of two.
        for (int i = 3; i <= 10; i++) {
            apps.add(app(2, "Office", "Office " + i, null));
        }
        View root = show(apps);

        NavigatorTab tabs = root.findViewById(R.id.navigator_tab);
        // Tabs come in the order the categories first appear, Office (id 2) before Life (id 5).
        assertEquals(2, tabs.getTabCount());
        assertEquals("Office", tabs.getTabAt(0).getText().toString());
        assertEquals("Life", tabs.getTabAt(1).getText().toString());
        // With two categories the title is hidden and the tabs take its place.
        assertEquals(View.GONE, root.findViewById(R.id.tv_title).getVisibility());

        // Office: 10 apps on pages of 8 and 2, with the page indicator.
        View office = categoryPage(root, 2);
        assertEquals(View.VISIBLE, office.findViewById(R.id.indicator).getVisibility());
        List<View> first = gridItems(office, "Office 1");
        assertEquals(8, first.size());
        // Apps keep their input order within a category: Office 2 follows Office 1 even though
        // Life 1 lies between them in the input.
        assertEquals("Office 8", name(first.get(7)));
        List<View> second = gridItems(office, "Office 9");
        assertEquals(2, second.size());
        assertEquals("Office 10", name(second.get(1)));
        // Badge type 0 shows the count, other types a dot, no badge nothing.
        assertEquals(View.VISIBLE, badge(first.get(0)).getVisibility());
        assertEquals("12", badge(first.get(0)).getText().toString());
        assertEquals(View.VISIBLE, badge(first.get(1)).getVisibility());
        // A dot badge is visible but carries no text.
        assertEquals("", badge(first.get(1)).getText().toString());
        assertEquals(View.GONE, badge(first.get(2)).getVisibility());

        // Life: one page, no indicator; a count over 99 is cut short.
        View life = categoryPage(root, 1);
        // With one grid page the indicator is INVISIBLE rather than GONE, so it still takes up its
        // space.
        assertEquals(View.INVISIBLE, life.findViewById(R.id.indicator).getVisibility());
        assertEquals("…", badge(gridItems(life, "Life 1").get(0)).getText().toString());

        // A tap goes to the router, which does not hold this route.
        first.get(0).performClick();
        assertEquals(activity.getString(R.string.function_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSingleCategoryShowsItsNameInsteadOfTabs() {
        // The second app is written out by hand with the login route, which the app supports,
        // instead of a no-such route.
        View root = show(List.of(app(3, "Services", "Parking", null),
                "{\"categoryId\":3,\"categoryName\":\"Services\",\"name\":\"Sign in\",\"router\":\"zl://login/index\"}"));

        // With a single category the tab strip is GONE and tv_title shows the category name.
        assertEquals(View.GONE, root.findViewById(R.id.navigator_tab).getVisibility());
        assertEquals("Services", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        List<View> items = gridItems(categoryPage(root, 1), "Parking");
        assertEquals(2, items.size());

        // A route the app holds opens its screen.
        items.get(1).performClick();
        assertEquals(LogonActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
