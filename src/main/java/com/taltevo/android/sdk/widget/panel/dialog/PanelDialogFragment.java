/*
 * The static show packs every panel setting into the fragment's arguments, which the framework
 * keeps when it recreates the fragment, and the lifecycle methods read them back from there.
 * onCreateDialog applies outside-tap closing, dragging and full expansion; onCreateView makes the
 * FrameLayout container with an id kept across saved state; onViewCreated puts the named panel
 * fragment into it as a child, unless the child fragment manager already restored one, and then
 * reports it to the listener.
 */
package com.taltevo.android.sdk.widget.panel.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.taltevo.android.sdk.widget.panel.base.BasePanelFragment;
import com.taltevo.android.sdk.widget.panel.base.OnShowPanelFragmentListener;

/**
 * The bottom sheet behind PanelFullDialog and PanelHalfDialog: it creates the panel fragment
 * named by its builder as a child and shows it, full height or at its own height.
 */
public class PanelDialogFragment extends BottomSheetDialogFragment {
    private static final String KEY_CLASS_NAME = "panelClassName";
    private static final String KEY_ARGUMENTS = "panelArguments";
    private static final String KEY_FULL = "full";
    private static final String KEY_DRAGGABLE = "draggable";
    private static final String KEY_OUTSIDE_TOUCHABLE = "outsideTouchable";
    private static final String KEY_BACKGROUND_COLOR = "backgroundColor";
    /**
     * A Bundle can't hold a null int, so this flag records whether a color was given, and
     * KEY_BACKGROUND_COLOR holds 0 when none was.
     */
    private static final String KEY_HAS_BACKGROUND_COLOR = "hasBackgroundColor";
    private static final String KEY_CONTENT_ID = "contentId";

    /**
     * Must stay the same across recreation, because the restored child panel is placed by this
     * container id.
     */
    private int contentId;

    /**
     * Not stored in the arguments, so in a dialog recreated by the framework it starts null and
     * nothing is reported.
     */
    private OnShowPanelFragmentListener onShowPanelFragmentListener;

    static PanelDialogFragment show(FragmentActivity activity, BasePanelFragment.Builder builder, boolean full,
                                    boolean draggable, boolean outsideTouchable, Integer backgroundColor,
                                    OnShowPanelFragmentListener listener) {
        Bundle args = new Bundle();
        args.putString(KEY_CLASS_NAME, builder.getPanelClassName());
        args.putBundle(KEY_ARGUMENTS, builder.getPanelArguments());
        args.putBoolean(KEY_FULL, full);
        args.putBoolean(KEY_DRAGGABLE, draggable);
        args.putBoolean(KEY_OUTSIDE_TOUCHABLE, outsideTouchable);
        args.putBoolean(KEY_HAS_BACKGROUND_COLOR, backgroundColor != null);
        // Unboxing a null Integer would throw, so 0 is stored instead and the flag above tells it
        // apart from a real color.
        args.putInt(KEY_BACKGROUND_COLOR, backgroundColor == null ? 0 : backgroundColor);
        PanelDialogFragment dialog = new PanelDialogFragment();
        dialog.setArguments(args);
        dialog.onShowPanelFragmentListener = listener;
        dialog.show(activity.getSupportFragmentManager(), PanelDialogFragment.class.getName());
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        Bundle args = requireArguments();
        dialog.setCanceledOnTouchOutside(args.getBoolean(KEY_OUTSIDE_TOUCHABLE));
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        behavior.setDraggable(args.getBoolean(KEY_DRAGGABLE));
        if (args.getBoolean(KEY_FULL)) {
            // Skipping the collapsed state and starting expanded opens the sheet fully, and a drag
            // down goes past the collapsed height instead of stopping there.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        FrameLayout content = new FrameLayout(requireContext());
        // First creation gets a fresh id from generateViewId; after recreation the saved id is
        // reused so the restored child panel finds its container again.
        contentId = savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTENT_ID)
                ? savedInstanceState.getInt(KEY_CONTENT_ID) : View.generateViewId();
        content.setId(contentId);
        int height = args.getBoolean(KEY_FULL)
                ? getResources().getDisplayMetrics().heightPixels : ViewGroup.LayoutParams.WRAP_CONTENT;
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        if (args.getBoolean(KEY_HAS_BACKGROUND_COLOR)) {
            content.setBackgroundColor(args.getInt(KEY_BACKGROUND_COLOR));
        }
        return content;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTENT_ID, contentId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager has already put the panel back into this
        // container, so a new one is created only when none is found.
        Fragment panel = getChildFragmentManager().findFragmentById(view.getId());
        if (panel == null) {
            Bundle args = requireArguments();
            // The fragment factory creates the class by its name, which by default needs a public
            // no-argument constructor.
            panel = getChildFragmentManager().getFragmentFactory()
                    .instantiate(requireContext().getClassLoader(), args.getString(KEY_CLASS_NAME));
            panel.setArguments(args.getBundle(KEY_ARGUMENTS));
            // commitNow adds the panel at once, so it exists before the listener below is called.
            getChildFragmentManager().beginTransaction().replace(view.getId(), panel).commitNow();
        }
        // A panel that isn't a BasePanelFragment is shown but not reported.
        if (onShowPanelFragmentListener != null && panel instanceof BasePanelFragment) {
            onShowPanelFragmentListener.onShowPanelFragment((BasePanelFragment) panel);
        }
    }
}
