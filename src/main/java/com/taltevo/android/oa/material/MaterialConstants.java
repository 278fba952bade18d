package com.taltevo.android.oa.material;

/** The community and organization whose warehouses the material check shows. */
public class MaterialConstants {
    public static Long communityId;
    public static Long organizationId;
}
