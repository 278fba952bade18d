package com.taltevo.android.entity;

import com.taltevo.android.modual.workbench.WorkbenchHelper;

/** The entity (organization) the user acts for: the workbench's current organization. */
public class EntityHelper {

    /** The id of the organization the user acts for, or null when the user has none. */
    public static Long getEntityContextId() {
        return WorkbenchHelper.getOrgId();
    }
}
