/*
 * Opens the settings screen as a fragment through FragmentLaunch, passing its title in the bundle
 * under "title"; the screen's one row, tv_setting_notice, opens SettingNoticeFragment.
 */
package com.taltevo.android.vendor.main.fragment.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragment;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.sdk.widget.MildClickListener;

/** The settings screen: the entry to the notification settings. */
public class SettingFragment extends BaseFragment {

    public static void startPage(Activity activity, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        FragmentLaunch.launch(activity, SettingFragment.class.getName(), bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        view.findViewById(R.id.tv_setting_notice).setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                SettingNoticeFragment.startPage(getContext());
            }
        });
        return view;
    }
}
