package com.taltevo.android.vendor.modual.task.model;

import com.taltevo.android.R;
import com.taltevo.android.app.TaltevoApp;

import java.util.Arrays;
import java.util.List;

/**
 * The filter of a task list: the order (index into getOrderFilters, sent as the order type) and the
 * case status (null for all).
 */
public class TaskFilterDTO {
    private int selectedOrderFilterIndex;
    private Byte status;

    /** The orders a list can take: newest first (0), oldest first (1). */
    public List<String> getOrderFilters() {
        return Arrays.asList(TaltevoApp.getString(R.string.task_order_newest), TaltevoApp.getString(R.string.task_order_oldest));
    }

    public int getSelectedOrderFilterIndex() {
        return selectedOrderFilterIndex;
    }

    public void setSelectedOrderFilterIndex(int selectedOrderFilterIndex) {
        this.selectedOrderFilterIndex = selectedOrderFilterIndex;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }
}
