package com.taltevo.android.sdk.widget.tagflow;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the tag views of a TagFlowLayout, one for each item of its data.
 */
public abstract class TagAdapter<T> {

    private final List<T> data = new ArrayList<>();

    public void setData(List<T> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
    }

    int getCount() {
        return data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    /** The view of one tag; null gives no view for that item. */
    public abstract View getView(FlowLayout parent, int position, T t);
}
