package com.taltevo.android.modual.workbench;

import android.content.Context;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.cache.AddressCache;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.modual.address.standard.AddressModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The organization the workbench works in: the one the user chose, or the first of the user's
 * workbench addresses (AddressCache) until one is chosen. The choice is kept in the preferences;
 * listeners hear of each change.
 */
public class WorkbenchHelper {
    private static final String KEY_CURRENT_ADDRESS_ID = "key_workbench_current_address_id";

    private static final List<OnOrganizationChangedListener> listeners = new ArrayList<>();

    public interface OnOrganizationChangedListener {
        void onOrganizationChanged();
    }

    /** The chosen address, else the user's first workbench address; null when the user has none. */
    public static AddressModel getCurrent() {
        Context context = TaltevoApp.getContext();
        String chosenId = SharedPreferenceManager.getString(context, KEY_CURRENT_ADDRESS_ID, null);
        if (chosenId != null) {
            AddressModel chosen = AddressCache.getAddressById(context, Long.parseLong(chosenId));
            if (chosen != null) {
                return chosen;
            }
        }
        List<AddressModel> addresses = AddressCache.getSupportWorkBenchValidAddresses(context);
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    /** Chooses the address the workbench works in; null drops the choice. */
    public static void setCurrent(AddressModel address) {
        SharedPreferenceManager.saveString(TaltevoApp.getContext(), KEY_CURRENT_ADDRESS_ID,
                address == null ? null : String.valueOf(address.getId()));
        for (OnOrganizationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOrganizationChanged();
        }
    }

    /** The id of the current organization, or null when the user has none. */
    public static Long getOrgId() {
        AddressModel current = getCurrent();
        return current == null ? null : current.getId();
    }

    public static void addOrganizationListener(OnOrganizationChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeOrganizationListener(OnOrganizationChangedListener listener) {
        listeners.remove(listener);
    }
}
