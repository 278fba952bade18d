package com.taltevo.android.sdk.widget.panel.base;

/** Told when a panel dialog has put its panel fragment on screen. */
public interface OnShowPanelFragmentListener {
    void onShowPanelFragment(BasePanelFragment panelFragment);
}
