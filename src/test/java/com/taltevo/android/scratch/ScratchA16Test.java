package com.taltevo.android.scratch;

import android.app.Activity;
import android.view.View;

import com.taltevo.android.R;
import com.taltevo.android.vendor.main.MainActivity;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchA16Test {
    @Test
    public void inflate() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ls = {R.layout.navigator_tab, R.layout.pager_tab_navigator, R.layout.layout_tab_navigator_page, R.layout.navigator_item_default,
            R.layout.recycler_item_oppush_gallery_feed_v2, R.layout.recycler_item_oppush_square_imagetext, R.layout.recycler_item_oppush_large_pic_feed,
            R.layout.recycler_item_oppush_small_pic_feed_v2, R.layout.recycler_item_oppush_newsfeed_style_v2,
            R.layout.forum_item_post_article, R.layout.forum_item_post_poll, R.layout.forum_item_post_activity};
        for (int l : ls) {
            View v = a.getLayoutInflater().inflate(l, null);
            System.out.println("OK " + v);
        }
        View v = a.getLayoutInflater().inflate(R.layout.navigator_tab, null);
        ((QMUILinearLayout) v.findViewById(R.id.qmui_ll)).setRadiusAndShadow(8, 2, 0.2f);
    }
}
