/*
 * startPageForResult hosts this page through FragmentLaunch under the caller's request code. The
 * done button sets RESULT_OK on the hosting activity and finishes it, so the caller's
 * onActivityResult sees that code with RESULT_OK.
 */
package com.taltevo.android.oa.goodsreceive.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltevo.android.R;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.utils.Utils;

/**
 * Tells the user that the requisition was made. Its button closes the page with RESULT_OK, so the
 * requisition screen closes too.
 */
public class GoodsReceiveSuccessHintFragment extends Fragment {

    public static void startPageForResult(Activity activity, int requestCode, String title) {
        Bundle bundle = new Bundle();
        // A null or empty title puts no title key in the bundle at all.
        if (!Utils.isNullString(title)) {
            bundle.putString("title", title);
        }
        FragmentLaunch.launchForResult(activity, GoodsReceiveSuccessHintFragment.class.getName(), bundle, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_receive_success_hint, container, false);
        view.findViewById(R.id.btn_done).setOnClickListener(v -> {
            // The result is set on the host activity, because the activity, not the fragment, was
            // started for a result.
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        });
        return view;
    }
}
