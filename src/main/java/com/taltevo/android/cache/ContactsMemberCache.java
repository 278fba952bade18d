/*
 * Caches lists of organization members grouped under a caller-chosen string key, with one row per
 * member holding that member as JSON. updateAll replaces every row for a key by deleting them and
 * bulk-inserting the new list. getByKey reads the rows back in cursor order and parses each one
 * with build.
 */
package com.taltevo.android.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.taltevo.android.cache.provider.CacheProvider;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.orgmember.dto.SimpleOrgMemberDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ContactsMemberCache {

    public static final String TABLE_NAME = "table_contacts_member";

    public static final String KEY_MAIN_ID = "_id";
    public static final String KEY_KEY = "key";
    public static final String KEY_DATA_JSON = "dataJson";

    public static final int _MAIN_ID = 0;
    public static final int _KEY = 1;
    public static final int _DATA_JSON = 2;

    public static final Uri URI = CacheProvider.CacheUri.CONTACTS_MEMBER;
    public static String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + KEY_MAIN_ID + " integer primary key autoincrement, "
            + KEY_KEY + " text, "
            + KEY_DATA_JSON + " text, "
            + "login_account bigint, "
            + "table_version integer); ";

    public static final String[] PROJECTION = {
            KEY_MAIN_ID,
            KEY_KEY,
            KEY_DATA_JSON
    };


    /**
     * If parsing throws, the stack trace is printed and a fresh empty SimpleOrgMemberDTO is
     * returned instead, as it also is for a null cursor.
     */
    public static SimpleOrgMemberDTO build(Cursor cursor) {
        SimpleOrgMemberDTO dto = new SimpleOrgMemberDTO();
        if (cursor != null) {
            try {
                dto = GsonHelper.fromJson(cursor.getString(_DATA_JSON), SimpleOrgMemberDTO.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dto;
    }

    /**
     * The key is written into every row so getByKey can find the group again; a null model yields
     * an empty ContentValues.
     */
    public static ContentValues deConstructor(String key, SimpleOrgMemberDTO model) {
        ContentValues contentValues = new ContentValues();
        if (null != model) {
            contentValues.put(KEY_KEY, key);
            contentValues.put(KEY_DATA_JSON, GsonHelper.toJson(model));
        }
        return contentValues;
    }

    /**
     * A null context or key does nothing. Old rows for the key are deleted first, so an empty or
     * null list simply clears that key's members. A key of "o'k" becomes "key = 'o''k'".
     */
    public static synchronized void updateAll(Context context, String key, List<SimpleOrgMemberDTO> response) {
        if (null == context || null == key) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        // 单引号转义，避免拼接的 SQL 出错
        String where = KEY_KEY + " = '" + key.replace("'", "''") + "'";
        contentResolver.delete(URI, where, null);

        if (CollectionUtils.isEmpty(response)) {
            return;
        }

        ContentValues[] contentValues = new ContentValues[response.size()];
        int index = 0;
        for (SimpleOrgMemberDTO member : response) {
            ContentValues value = deConstructor(key, member);
            contentValues[index++] = value;
        }
        // All members are written with one bulkInsert call rather than one insert each.
        contentResolver.bulkInsert(URI, contentValues);
    }

    /**
     * A null context or key, no matching rows, or any exception during the query all give an empty
     * list rather than null.
     */
    public static List<SimpleOrgMemberDTO> getByKey(Context context, String key) {
        if (null == context || null == key) {
            return new ArrayList<>();
        }

        String where = KEY_KEY + " = '" + key.replace("'", "''") + "'";
        List<SimpleOrgMemberDTO> presentData = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(URI, PROJECTION, where, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    presentData.add(build(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.close(cursor);
        }

        return presentData;
    }
}
