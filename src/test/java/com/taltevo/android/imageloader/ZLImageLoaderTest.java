package com.taltevo.android.imageloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.taltevo.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The placeholder is in the view while the image loads, and when there is no image at all. */
@RunWith(RobolectricTestRunner.class)
public class ZLImageLoaderTest {

    @Test
    public void thePlaceholderGoesIntoTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // An empty card's cover, as the launchpad adapters load it.
        ImageView cover = new ImageView(activity);
        ZLImageLoader.get().load("")
                .placeholder(R.drawable.uikit_blankpage_empty_icon)
                .requestImageSize(RequestImageSize.THUMBNAIL)
                .into(cover);
        assertEquals(R.drawable.uikit_blankpage_empty_icon, shadowOf(cover.getDrawable()).getCreatedFromResId());

        // An app without an icon URL, as TabNavigatorView passes it.
        ImageView icon = new ImageView(activity);
        ZLImageLoader.get().load(null).placeholder(R.drawable.uikit_blankpage_no_wifi_icon).into(icon);
        assertEquals(R.drawable.uikit_blankpage_no_wifi_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
