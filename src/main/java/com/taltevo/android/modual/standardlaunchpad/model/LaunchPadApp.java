/*
 * A read-only model: no setter or constructor here assigns a field, so every value comes from
 * outside this class and any getter can return null, boxed categoryId and accessControlType
 * included.
 */
package com.taltevo.android.modual.standardlaunchpad.model;

import com.taltevo.message.rest.messaging.ModuleBadge;

/** An app on the launchpad: its category, icon, name, badge and the route a tap opens. */
public class LaunchPadApp {
    private Long categoryId;
    private String categoryName;
    private String categoryIconUrl;
    private String iconUrl;
    private String name;
    private ModuleBadge moduleBadge;
    /**
     * Boxed, so it can be null; unboxing it to a byte then throws NullPointerException.
     */
    private Byte accessControlType;
    private String router;

    public Long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryIconUrl() {
        return categoryIconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public ModuleBadge getModuleBadge() {
        return moduleBadge;
    }

    public Byte getAccessControlType() {
        return accessControlType;
    }

    public String getRouter() {
        return router;
    }
}
