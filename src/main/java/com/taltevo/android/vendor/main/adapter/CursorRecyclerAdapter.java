/*
 * Binds RecyclerView rows from the one cursor given at construction, which is never replaced:
 * before each bind it moves the cursor to the row's position, then hands the positioned cursor to
 * the subclass's onBindViewHolderCursor.
 */
package com.taltevo.android.vendor.main.adapter;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter over the rows of a cursor: each row is bound at its position. */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Cursor mCursor;

    public CursorRecyclerAdapter(Cursor cursor) {
        mCursor = cursor;
    }

    public Cursor getCursor() {
        return mCursor;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // A null cursor, or a position past the last row, throws instead of binding data from
        // whatever row the cursor was left on.
        if (mCursor == null || !mCursor.moveToPosition(position)) {
            throw new IllegalStateException("no cursor row at position " + position);
        }
        onBindViewHolderCursor(holder, mCursor);
    }

    public abstract void onBindViewHolderCursor(VH holder, Cursor cursor);
}
