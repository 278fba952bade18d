/*
 * Shows a final face-status screen whose finish button closes the hosting activity; the fragment
 * keeps no other state.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltevo.android.base.BaseFragment;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.google.android.material.button.MaterialButton;

public class AccessControlFaceStatusFragment5 extends BaseFragment {
    private static final String TAG = "AccessControlFaceStatusFragment5";
    private MaterialButton mBtnFinish;

    public static AccessControlFaceStatusFragment5 newInstance() {
        return new AccessControlFaceStatusFragment5();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.access_control_fragment_face_status6, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBtnFinish = view.findViewById(R.id.btn_finish);
        mBtnFinish.setOnClickListener(v -> {
            // Finishing the host activity ends the whole screen rather than only removing this
            // fragment.
            getActivity().finish();
        });
    }
}
