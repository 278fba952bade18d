/*
 * Hosts one of six face-status screens, chosen by an integer passed at launch. actionActivity
 * stores the integer under the "status" extra. onCreate reads it back, creates the matching
 * fragment and hands it to switchContent, which hides the previous fragment and adds or shows the
 * new one in the window's content area. mCurrentFragment records the fragment last switched to, so
 * the next switch knows which one to hide.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taltevo.android.base.BaseFragmentActivity;

public class AccessControlFaceStatusActivity extends BaseFragmentActivity {

    private AccessControlFaceStatusFragment fragment;
    private AccessControlFaceStatusFragment1 fragment1;
    private AccessControlFaceStatusFragment2 fragment2;
    private AccessControlFaceStatusFragment5 fragment5;
    private AccessControlFaceStatusFragment3 fragment3;
    private AccessControlFaceStatusFragment4 fragment4;
    /**
     * Starts as a fresh AccessControlFaceStatusFragment in onCreate, then points at whichever
     * fragment the status selected.
     */
    private Fragment mCurrentFragment;

    /**
     * Any int can be passed, but onCreate only handles 0 through 5, so any other value opens the
     * activity with no fragment added.
     */
    public static void actionActivity(Context context, int type) {
        Intent intent = new Intent(context, AccessControlFaceStatusActivity.class);
        intent.putExtra("status", type);
        context.startActivity(intent);
    }

    /**
     * Does nothing if either fragment is null. A fragment that is not yet added is added to
     * android.R.id.content, and one that is already added is just shown, keeping its view and
     * state. commitAllowingStateLoss lets the commit run even after the activity's state has been
     * saved, at the cost that the change may not survive a state restore.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (to == null || from == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!to.isAdded()) {
            transaction.hide(from).add(android.R.id.content, to).commitAllowingStateLoss();
        } else {
            transaction.hide(from).show(to).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (mCurrentFragment == null) {
            mCurrentFragment = AccessControlFaceStatusFragment.newInstance();
        }
        // A missing extra reads as 0 and selects the first fragment. Each case is matched by
        // value, so listing 5 before 3 changes nothing.
        switch (intent.getIntExtra("status", 0)) {
            case 0:
                // On a new activity instance every fragment field is null, so each case creates
                // its fragment here.
                if (fragment == null) {
                    fragment = AccessControlFaceStatusFragment.newInstance();
                }
                switchContent(mCurrentFragment, fragment);
                mCurrentFragment = fragment;
                break;
            case 1:
                if (fragment1 == null) {
                    fragment1 = AccessControlFaceStatusFragment1.newInstance();
                }
                switchContent(mCurrentFragment, fragment1);
                mCurrentFragment = fragment1;
                break;
            case 2:
                if (fragment2 == null) {
                    fragment2 = AccessControlFaceStatusFragment2.newInstance();
                }
                switchContent(mCurrentFragment, fragment2);
                mCurrentFragment = fragment2;
                break;
            case 5:
                if (fragment5 == null) {
                    fragment5 = AccessControlFaceStatusFragment5.newInstance();
                }
                switchContent(mCurrentFragment, fragment5);
                mCurrentFragment = fragment5;
                break;
            case 3:
                if (fragment3 == null) {
                    fragment3 = AccessControlFaceStatusFragment3.newInstance();
                }
                switchContent(mCurrentFragment, fragment3);
                mCurrentFragment = fragment3;
                break;
            case 4:
                if (fragment4 == null) {
                    fragment4 = AccessControlFaceStatusFragment4.newInstance();
                }
                switchContent(mCurrentFragment, fragment4);
                mCurrentFragment = fragment4;
                break;
            default:
                break;
        }
    }
}
