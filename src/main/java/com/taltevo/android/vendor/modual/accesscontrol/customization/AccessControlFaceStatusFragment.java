/*
 * Shows the first face-status screen, with an upload button and a link to an upload guide. Tapping
 * upload opens ShotFaceActivity for a result. A RESULT_OK coming back replaces this screen with
 * AccessControlFaceStatusFragment2 inside the parent fragment's child fragment manager. The guide
 * link reads its address from Stash under "uploadIntro" at tap time.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltevo.android.base.BaseFragment;
import com.taltevo.android.browser.oauth.UrlHandler;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.utils.Stash;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.vendor.modual.accesscontrol.Constant;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.google.android.material.button.MaterialButton;

public class AccessControlFaceStatusFragment extends BaseFragment {

    private static final String TAG = AccessControlFaceStatusFragment.class.getSimpleName();
    private MaterialButton mBtnUpload;
    private TextView mTvFaceNotice;
    /**
     * MildClickListener dispatches by view id, so both views wired in onViewCreated share this one
     * instance.
     */
    private MildClickListener mildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_upload) {
                Intent intent = new Intent(getContext(), ShotFaceActivity.class);
                // onActivityResult below does not check this request code, so any RESULT_OK result
                // triggers the switch.
                startActivityForResult(intent, Constant.REQUEST_CODE_SHOT_RESULT);
            } else if (id == R.id.tv_face_notice) {
                //上传指南
                String uploadIntro = Stash.getString("uploadIntro");
                // When no guide address has been stashed, the tap is silently ignored.
                if (!Utils.isNullString(uploadIntro)) {
                    UrlHandler.redirect(getContext(), uploadIntro);
                }
            }
        }
    };

    public static AccessControlFaceStatusFragment newInstance() {
        return new AccessControlFaceStatusFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.access_control_fragment_face_status, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBtnUpload = view.findViewById(R.id.btn_upload);
        mTvFaceNotice = view.findViewById(R.id.tv_face_notice);
        mBtnUpload.setOnClickListener(mildClickListener);
        mTvFaceNotice.setOnClickListener(mildClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled shots leave the screen as it is. The replace happens only when this fragment
        // is nested in a parent fragment; when an activity hosts it directly, getParentFragment is
        // null and nothing changes.
        if (resultCode == Activity.RESULT_OK) {
            if (getParentFragment() != null) {
                getParentFragment()
                        .getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content, AccessControlFaceStatusFragment2.newInstance())
                        .commitAllowingStateLoss();
            }
        }
    }
}
