/*
 * Serializable holder of a user id and its list of cached key items, stored as JSON by
 * CacheDoorKey; the id has only a setter.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.model;

import java.io.Serializable;
import java.util.List;

/** The cached door keys of a user. */
public class UserKey implements Serializable {
    private long userId;
    private List<KeyItem> keyItems;

    public List<KeyItem> getKeyItems() {
        return keyItems;
    }

    public void setKeyItems(List<KeyItem> keyItems) {
        this.keyItems = keyItems;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
