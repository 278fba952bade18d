/*
 * Constants: the int marker ORIGINAL_COMPONENTS, plus boxed byte statuses 0 for inactive and 1 for
 * active.
 */
package com.taltevo.rest.portal;

public final class PortalComponentsStatus {
    public static final int ORIGINAL_COMPONENTS = -1;

    public static final Byte STATUS_INACTIVE = (byte)0;
    public static final Byte STATUS_ACTIVE = (byte)1;

}
