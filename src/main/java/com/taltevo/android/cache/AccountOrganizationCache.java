package com.taltevo.android.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.taltevo.android.cache.provider.CacheProvider;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.organization.dto.SimpleOrgDTO;

import java.util.List;

/**
 * The organizations of the signed-in user, as JSON rows under the key of the request that fetched them.
 * They are the user's organization addresses too (AddressCache).
 */
public class AccountOrganizationCache {

    public static final String TABLE_NAME = "table_account_organization";

    public static final String KEY_MAIN_ID = "_id";
    public static final String KEY_KEY = "key";
    public static final String KEY_DATA_JSON = "dataJson";

    public static final Uri URI = CacheProvider.CacheUri.ACCOUNT_ORGANIZATION;
    public static String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + KEY_MAIN_ID + " integer primary key autoincrement, "
            + KEY_KEY + " text, "
            + KEY_DATA_JSON + " text, "
            + "login_account bigint, "
            + "table_version integer); ";

    /** Replaces the rows under this key with the given organizations. */
    public static synchronized void updateAll(Context context, String key, List<SimpleOrgDTO> dtos) {
        if (null == context || null == key) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(URI, KEY_KEY + " = ?", new String[]{key});
        AddressCache.updateOrganizations(context, dtos);
        if (dtos == null || dtos.isEmpty()) {
            return;
        }
        ContentValues[] values = new ContentValues[dtos.size()];
        for (int i = 0; i < dtos.size(); i++) {
            values[i] = new ContentValues();
            values[i].put(KEY_KEY, key);
            values[i].put(KEY_DATA_JSON, GsonHelper.toJson(dtos.get(i)));
        }
        contentResolver.bulkInsert(URI, values);
    }
}
