/*
 * A panel that shows one image loaded from a URL. newFlowViewSignatureBuilder stores the URL in
 * the panel arguments and names this class as the panel, and onCreateView loads that URL into a
 * plain ImageView through ForumUtils.loadGlideInto.
 */
package com.taltevo.android.vendor.modual.workflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltevo.android.forum.utils.ForumUtils;
import com.taltevo.android.sdk.widget.panel.base.BasePanelFragment;

/** A panel showing the signature image of a lane log. */
public class FlowSignatureViewerFragment extends BasePanelFragment {
    private static final String KEY_URL = "url";

    public static Builder newFlowViewSignatureBuilder(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        return new Builder().setPanelClassName(FlowSignatureViewerFragment.class.getName()).setPanelArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(requireContext());
        // The ImageView resizes its bounds to keep the loaded image's aspect ratio.
        imageView.setAdjustViewBounds(true);
        ForumUtils.loadGlideInto(requireContext(), requireArguments().getString(KEY_URL), imageView);
        return imageView;
    }
}
