/*
 * Wraps a content view in a FrameLayout and stacks a state layout above it that holds a spinner,
 * an image and a message. updateUIStatus is the one place that decides what shows: the spinner for
 * LOADING, the image and text for EMPTY, LOADING_FAILED and NETWORK_UNAVAILABLE, and the content
 * alone for LOADING_SUCCESS. Each setter stores its value and then reapplies the remembered scene,
 * so a change shows at once when that scene is current and otherwise waits for it. The content is
 * moved into the frame, so getView() is what must be placed in a layout.
 */
package com.taltevo.android.vendor.main.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.utils.DensityUtils;

/**
 * Holds a content view and, in its place, the state of loading it: a spinner while loading, an
 * image and text when the result is empty, failed or the network is unavailable. On success the
 * content shows; without a content view the whole scene view then hides.
 */
public class UiSceneView {

    public enum UiScene {
        LOADING, LOADING_SUCCESS, EMPTY, LOADING_FAILED, NETWORK_UNAVAILABLE
    }

    private final FrameLayout view;
    private final View content;
    private final LinearLayout stateLayout;
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView messageView;
    private String emptyMsg;
    private String failedMsg;
    /**
     * Default images for EMPTY and LOADING_FAILED; NETWORK_UNAVAILABLE uses fixed resources that
     * no setter changes.
     */
    private int emptyImage = R.drawable.uikit_blankpage_empty_icon;
    private int failedImage = R.drawable.uikit_blankpage_error_interface_icon;
    /**
     * The last scene passed to updateUIStatus, which every setter reapplies.
     */
    private UiScene scene = UiScene.LOADING;

    public UiSceneView(Activity activity, View content) {
        this.content = content;
        view = new FrameLayout(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (content != null) {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            // A view can have only one parent, so the content is detached from its current one
            // first; otherwise addView would throw IllegalStateException.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            // Width always fills the frame; the content's own height is kept, falling back to
            // MATCH_PARENT when it had no layout params.
            view.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height));
        }

        int padding = DensityUtils.dp2px(activity, 16);
        stateLayout = new LinearLayout(activity);
        stateLayout.setOrientation(LinearLayout.VERTICAL);
        stateLayout.setGravity(Gravity.CENTER);
        stateLayout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(activity);
        stateLayout.addView(progressBar);
        imageView = new ImageView(activity);
        stateLayout.addView(imageView);
        messageView = new TextView(activity);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding, 0, padding);
        stateLayout.addView(messageView);
        // Added after the content, so the state layout draws above it in the FrameLayout.
        view.addView(stateLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        emptyMsg = activity.getString(R.string.ui_scene_empty);
        failedMsg = activity.getString(R.string.ui_progress_error);
        // Starts in LOADING: the spinner shows and the content stays hidden until a later scene is
        // set.
        updateUIStatus(UiScene.LOADING);
    }

    public View getView() {
        return view;
    }

    public void setEmptyMsg(String emptyMsg) {
        this.emptyMsg = emptyMsg;
        updateUIStatus(scene);
    }

    public void setFailedMsg(String failedMsg) {
        this.failedMsg = failedMsg;
        updateUIStatus(scene);
    }

    public void setEmptyImage(int resId) {
        this.emptyImage = resId;
        updateUIStatus(scene);
    }

    public void setFailedImage(int resId) {
        this.failedImage = resId;
        updateUIStatus(scene);
    }

    /** Every screen turns retry off, and no retry is offered: the view only shows the scene again. */
    public void setRetryOnFailEnable(boolean enable) {
        updateUIStatus(scene);
    }

    public void updateUIStatus(UiScene scene) {
        this.scene = scene;
        if (scene == UiScene.LOADING_SUCCESS) {
            stateLayout.setVisibility(View.GONE);
            if (content != null) {
                content.setVisibility(View.VISIBLE);
            } else {
                // With no content there is nothing to show on success, so the whole frame hides;
                // the next other scene makes it visible again below.
                view.setVisibility(View.GONE);
            }
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (content != null) {
            content.setVisibility(View.GONE);
        }
        stateLayout.setVisibility(View.VISIBLE);
        // Example: LOADING shows only the progress bar; EMPTY hides it and shows emptyImage with
        // the text setEmptyMsg stored last.
        boolean loading = scene == UiScene.LOADING;
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        imageView.setVisibility(loading ? View.GONE : View.VISIBLE);
        messageView.setVisibility(loading ? View.GONE : View.VISIBLE);
        switch (scene) {
            case EMPTY:
                imageView.setImageResource(emptyImage);
                messageView.setText(emptyMsg);
                break;
            case LOADING_FAILED:
                imageView.setImageResource(failedImage);
                messageView.setText(failedMsg);
                break;
            case NETWORK_UNAVAILABLE:
                imageView.setImageResource(R.drawable.uikit_blankpage_no_wifi_icon);
                messageView.setText(R.string.ui_progress_network_no);
                break;
            // Only LOADING reaches this branch, since LOADING_SUCCESS returned earlier; the image
            // and text keep their old values but are hidden.
            default:
                break;
        }
    }
}
