package com.taltevo.android.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. setTitle sets the title of the hosting Activity (FragmentLaunch).
 */
public class BaseFragment extends Fragment {

    public void setTitle(int resId) {
        setTitle(getString(resId));
    }

    public void setTitle(String title) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }
}
