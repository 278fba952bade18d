package com.taltevo.android.sdk.widget.panel.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A full-height panel: the title view that createPanelTitleView gives, over the layout of
 * getContentLayoutResId. initViews runs once the views exist; the title's close button calls
 * closeDialog.
 */
public abstract class BasePanelFullFragment extends BasePanelFragment {
    private View rootView;
    private Context appContext;

    protected abstract int getContentLayoutResId();

    protected abstract PanelTitleView createPanelTitleView();

    protected abstract void initViews();

    /** The panel is covered by another panel. */
    public void hide() {
    }

    /** The panel is shown again. */
    public void show() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        PanelTitleView titleView = createPanelTitleView();
        if (titleView != null) {
            titleView.setOnNavigatorClickListener(v -> closeDialog());
            root.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        View content = inflater.inflate(getContentLayoutResId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    /** A string that stays readable after the panel left its Activity. */
    public String getStaticString(int resId) {
        return appContext.getString(resId);
    }

    public void showProgress() {
        showProgress(null);
    }

    /** The builder of a full panel; its setters keep this type. */
    public static class Builder extends BasePanelFragment.Builder {
        @Override
        public Builder setPanelClassName(String panelClassName) {
            super.setPanelClassName(panelClassName);
            return this;
        }

        @Override
        public Builder setPanelArguments(Bundle panelArguments) {
            super.setPanelArguments(panelArguments);
            return this;
        }
    }
}
