/*
 * Each row is a CheckedTextView showing one order name, checked only at the index given to the
 * constructor; a tap reports its row position to the Callback and does not move the check itself.
 */
package com.taltevo.android.modual.workbench.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltevo.android.R;

import java.util.List;

/** The orders a task list can take, the selected one checked; a tap picks one. */
public class TaskOrderFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Callback {
        void onOrderFilterSelected(int position);
    }

    private final List<String> orderFilters;
    private final int selected;
    private final Callback callback;

    public TaskOrderFilterAdapter(List<String> orderFilters, int selected, Callback callback) {
        this.orderFilters = orderFilters;
        this.selected = selected;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_order_filter, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast needs the root of item_task_order_filter to be a CheckedTextView.
        CheckedTextView item = (CheckedTextView) holder.itemView;
        item.setText(orderFilters.get(position));
        item.setChecked(position == selected);
        // Reads the position at tap time instead of capturing position, so it stays right if rows
        // move after binding; it is NO_POSITION (-1) while the row is being removed.
        item.setOnClickListener(v -> callback.onOrderFilterSelected(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return orderFilters.size();
    }
}
