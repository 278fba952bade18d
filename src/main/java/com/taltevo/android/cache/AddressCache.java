package com.taltevo.android.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.taltevo.android.cache.provider.CacheProvider;
import com.taltevo.android.modual.address.standard.AddressModel;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.organization.dto.SimpleOrgDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's addresses: communities (families, type 0) and organizations (companies,
 * type 1). The organization rows follow the user's organizations as AccountOrganizationCache
 * stores them.
 */
public class AddressCache {

    public static final String TABLE_NAME = "table_addresses";

    public static final String KEY_MAIN_ID = "_id";
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_NAME = "name";
    public static final String KEY_DISPLAY_NAME = "display_name";
    public static final String KEY_STATUS = "status";
    public static final String KEY_ADDRESS_JSON = "address_json";

    /** Positions in PROJECTION; build reads by them. */
    private static final int _ID = 0;
    private static final int _TYPE = 1;
    private static final int _NAME = 2;
    private static final int _DISPLAY_NAME = 3;
    private static final int _STATUS = 4;
    private static final int _ADDRESS_JSON = 5;

    /** The owner types of the addresses, as the door-access screens use them. */
    private static final byte TYPE_ORGANIZATION = 1;

    public static final Uri URI = CacheProvider.CacheUri.ADDRESS;
    public static String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + KEY_MAIN_ID + " integer primary key autoincrement, "
            + KEY_ID + " bigint, "
            + KEY_TYPE + " int, "
            + KEY_NAME + " text, "
            + KEY_DISPLAY_NAME + " text, "
            + KEY_STATUS + " int, "
            + KEY_ADDRESS_JSON + " text, "
            + "login_account bigint, "
            + "table_version integer); ";

    private static final String[] PROJECTION = {
            KEY_ID,
            KEY_TYPE,
            KEY_NAME,
            KEY_DISPLAY_NAME,
            KEY_STATUS,
            KEY_ADDRESS_JSON
    };

    /** Replaces the organization addresses with the given organizations, in their order. */
    public static synchronized void updateOrganizations(Context context, List<SimpleOrgDTO> dtos) {
        if (context == null) {
            return;
        }
        List<ContentValues> values = new ArrayList<>();
        if (dtos != null) {
            for (SimpleOrgDTO dto : dtos) {
                if (dto == null || dto.getId() == null) {
                    continue;
                }
                ContentValues value = new ContentValues();
                value.put(KEY_ID, dto.getId());
                value.put(KEY_TYPE, TYPE_ORGANIZATION);
                value.put(KEY_NAME, dto.getName());
                value.put(KEY_DISPLAY_NAME, dto.getName());
                value.put(KEY_STATUS, dto.getMemberStatus());
                // The organization, as the address JSON that readers parse (it names no sites).
                value.put(KEY_ADDRESS_JSON, GsonHelper.toJson(dto));
                values.add(value);
            }
        }
        context.getContentResolver().call(URI, CacheProvider.FUNCTION_CACHE, null,
                CacheUtil.toBundle(URI, KEY_TYPE + " = ?", new String[]{String.valueOf(TYPE_ORGANIZATION)},
                        values.toArray(new ContentValues[0])));
    }

    /** The address with this id, or null when the user has none. */
    public static synchronized AddressModel getAddressById(Context context, long id) {
        List<AddressModel> list = query(context, KEY_ID + " = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** All the user's addresses, in the order they were stored. */
    public static synchronized List<AddressModel> getAll(Context context) {
        return query(context, null, null);
    }

    /** The addresses the workbench can work in: the user's organizations. */
    public static synchronized List<AddressModel> getSupportWorkBenchValidAddresses(Context context) {
        return query(context, KEY_TYPE + " = ?", new String[]{String.valueOf(TYPE_ORGANIZATION)});
    }

    private static List<AddressModel> query(Context context, String selection, String[] selectionArgs) {
        List<AddressModel> result = new ArrayList<>();
        if (context == null) {
            return result;
        }
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(URI, PROJECTION, selection, selectionArgs, KEY_MAIN_ID);
            while (cursor != null && cursor.moveToNext()) {
                result.add(build(cursor));
            }
        } finally {
            Utils.close(cursor);
        }
        return result;
    }

    private static AddressModel build(Cursor cursor) {
        AddressModel model = new AddressModel();
        model.setId(cursor.getLong(_ID));
        model.setType((byte) cursor.getInt(_TYPE));
        model.setName(cursor.getString(_NAME));
        model.setDisplayName(cursor.getString(_DISPLAY_NAME));
        model.setStatus(cursor.getInt(_STATUS));
        model.setAddressJson(cursor.getString(_ADDRESS_JSON));
        return model;
    }
}
