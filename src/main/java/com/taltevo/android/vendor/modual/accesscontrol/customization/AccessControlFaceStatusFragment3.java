/*
 * Notice screen that AccessControlFaceStatusFragment2 shows when a check failed while an earlier
 * photo had uploaded successfully. Its finish button moves on to the success screen and records
 * under is_i_know that the user has seen the notice. The notice text opens an upload-intro link
 * read from Stash. Screen changes go through switchContent, which hides this fragment and adds or
 * shows the target in the parent fragment's child manager or, without a parent, the activity's.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.taltevo.android.base.BaseFragment;
import com.taltevo.android.browser.oauth.UrlHandler;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.utils.Stash;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.google.android.material.button.MaterialButton;

public class AccessControlFaceStatusFragment3 extends BaseFragment {

    private static final String TAG = AccessControlFaceStatusFragment3.class.getSimpleName();


    private TextView mTvFaceNotice;
    private MaterialButton mBtnFinish;

    /**
     * Created on the first finish tap and reused, so repeated taps show the same success screen
     * instead of adding another.
     */
    private AccessControlFaceStatusFragment1 fragment1;

    public static AccessControlFaceStatusFragment3 newInstance(){
        return new AccessControlFaceStatusFragment3();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.access_control_fragment_face_status3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mBtnFinish = (MaterialButton) view.findViewById(R.id.btn_finish);
        mTvFaceNotice = (TextView) view.findViewById(R.id.tv_face_notice);

        mBtnFinish.setOnClickListener(mildClickListener);
        mTvFaceNotice.setOnClickListener(mildClickListener);
    }

    private MildClickListener mildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
           switch (v.getId()){
               case R.id.btn_finish:
                   // 我知道了
                   if(!isAdded()){
                       return;
                   }
                   if (fragment1 == null) {
                       fragment1 = AccessControlFaceStatusFragment1.newInstance();
                   }
                   switchContent(AccessControlFaceStatusFragment3.this, fragment1);

                   // Stored after the switch is queued. AccessControlFaceStatusFragment2 reads
                   // this key and, once it is true, sends the two-photo failure case straight to
                   // the success screen.
                   Stash.put("is_i_know", true);

                   break;
               case R.id.tv_face_notice:
                   // Unlike the sibling screens, this one takes the link from Stash instead of a
                   // photo-list response. Nothing in this class writes uploadIntro, and the
                   // redirect happens only when Utils.isNullString rejects the value.
                   String uploadIntro = Stash.getString("uploadIntro");
                   if (!Utils.isNullString(uploadIntro)) {

                       UrlHandler.redirect(getContext(), uploadIntro);
                   }
                   break;
           }
        }
    };

    /**
     * Same transaction rules as the other status screens: the parent fragment's child manager with
     * R.id.content when nested, otherwise the activity's manager with android.R.id.content.
     * Nothing happens on a null argument.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (to != null && from != null) {
            if (getParentFragment() != null) {
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                if (!to.isAdded()) {
                    transaction.hide(from).add(R.id.content, to).commitAllowingStateLoss();
                } else {
                    transaction.hide(from).show(to).commitAllowingStateLoss();
                }

            } else if (getActivity() != null) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (!to.isAdded()) {
                    transaction.hide(from).add(android.R.id.content, to).commitAllowingStateLoss();
                } else {
                    transaction.hide(from).show(to).commitAllowingStateLoss();
                }
            }
        }
    }
}
