package com.taltevo.android.cache;

import android.database.Cursor;

import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.launchpadbase.OPPushCard;

/**
 * The push cards of the launchpad's items, one row per card: the launchpad item it belongs to
 * and the card as JSON. Rows are read with PROJECTION.
 */
public class LaunchPadOPPushCache {

    public static final String TABLE_NAME = "table_launchpad_oppush";

    public static final String KEY_MAIN_ID = "_id";
    public static final String KEY_ITEM_ID = "itemId";
    public static final String KEY_DATA_JSON = "dataJson";

    public static final int _DATA_JSON = 2;

    public static String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + KEY_MAIN_ID + " integer primary key autoincrement, "
            + KEY_ITEM_ID + " bigint, "
            + KEY_DATA_JSON + " text, "
            + "login_account bigint, "
            + "table_version integer); ";

    public static final String[] PROJECTION = {
            KEY_MAIN_ID,
            KEY_ITEM_ID,
            KEY_DATA_JSON
    };

    /** The card of the cursor's current row; null for a null cursor or unreadable JSON. */
    public static OPPushCard build(Cursor cursor) {
        if (null == cursor) {
            return null;
        }
        return GsonHelper.fromJson(cursor.getString(_DATA_JSON), OPPushCard.class);
    }
}
