/*
 * Boxed byte codes 1 to 6 that name who can see a portal view: all users, chosen users,
 * departments, labels, job positions, or accessible communities. Because the constants are Byte
 * objects, compare them with equals.
 */
package com.taltevo.rest.portal;

public final class PortalViewVisibleScopesStatus {
    //全部人员可见
    public static final Byte ALL_USER_VISIBLE = (byte)1;

    //人员可见
    public static final Byte USER_VISIBLE = (byte)2;


    //部门可见
    public static final Byte DEPARTMENT_VISIBLE = (byte)3;


    //标签可见
    public static final Byte LABELS_VISIBLE = (byte)4;


    //职位可见
    public static final Byte JOB_POSITIONS_VISIBLE = (byte)5;

    //可访问小区
    public static final Byte ACCESS_COMMUNITIES = (byte)6;
}
