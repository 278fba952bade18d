package com.taltevo.android.base;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.taltevo.android.volley.framwork.Request;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;

/**
 * Base of the app's fragments. setTitle sets the title of the hosting Activity (FragmentLaunch);
 * the loading dialog is the hosting screen's. Requests (executeRequest) are cancelled when the
 * fragment is destroyed.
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

    @Override
    public void onDestroy() {
        RestRequestManager.cancelAll(this);
        super.onDestroy();
    }

    /** Sends a request on the app's queue; it is cancelled when this fragment is destroyed. */
    public void executeRequest(Request<?> request) {
        RestRequestManager.addRequest(request, this);
    }

    public void showProgress(String message) {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).showProgress(message);
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).hideProgress();
        }
    }

    /** The hosting screen's action bar, or null when it has none. */
    public ActionBar getSupportActionBar() {
        return getActivity() instanceof AppCompatActivity ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
    }

    /** True when the fragment is going: it is being removed, or it or its screen is finishing. */
    public boolean isFinishing() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || isRemoving() || isDetached();
    }

    /** True when the fragment is resumed and shown. */
    public boolean isForeground() {
        return isResumed() && isVisible();
    }
}
