/*
 * Holds the int ids that tag REST requests, so a shared callback can tell responses apart by
 * getId, plus two separate request codes.
 */
package com.taltevo.android.vendor.modual.accesscontrol;

public final class Constant {
    public static final int LIST_USER_AUTH_REQUEST_ID = 0X1;

    public static final int GET_PHOTO_SYNC_RESULT_REQUEST_ID = 0X2;

    public static final int QUERY_DOOR_MESSAGE_REQUEST_ID = 0X3;

    public static final int LIST_AES_USER_KEY_REQUEST_ID = 0X4;

    public static final int GET_DOOR_ACCESS_BY_HARDWARE_ID_REQUEST_ID = 0X5;

    public static final int SYNC_TIMER_REQUEST_ID = 0X6;

    /**
     * The ids jump from 6 to 1000, and all values in this class are distinct, so any new id must
     * avoid them.
     */
    public static final int LIST_FACIAL_RECOGNITION_PHOTO_BY_USER_REQUEST_ID = 1000;

    public static final int LIST_FACIAL_RECOGNITION_KEY_BY_USER_REQUEST_ID = 1002;

    public static final int DELETE_PHOTO_BY_IDS_REQUEST_ID = 1001;

    public static final int LIST_ADMIN_AES_USER_KEY_REQUEST_ID = 1003;

    public static final int LIST_DOOR_ACCESS_BY_GROUP_ID_REQUEST_ID = 1005;



    public static final int REQUEST_CODE_ENABLE_BT = 17;
    public static final int REQUEST_CODE_SHOT_RESULT = 18;


}
