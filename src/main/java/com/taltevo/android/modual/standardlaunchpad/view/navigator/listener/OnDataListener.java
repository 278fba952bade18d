package com.taltevo.android.modual.standardlaunchpad.view.navigator.listener;

/** Handed to a navigator view by the launchpad that holds it. */
public interface OnDataListener {
}
