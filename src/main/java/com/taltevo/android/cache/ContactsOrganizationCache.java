/*
 * Caches child organization lists under a caller-chosen key, storing each SimpleOrgDTO as gzipped
 * JSON in its own row. An optional summary of the server response is kept as plain JSON in one
 * extra row, whose key is "Response:" followed by the same key. The public updateAll overloads all
 * lead to the private four-argument one, which deletes both the key's rows and its response row
 * before inserting. getByKey returns the organizations and getResponseByKey returns the summary
 * JSON.
 */
package com.taltevo.android.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.taltevo.android.cache.provider.CacheProvider;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.utils.ZipUtil;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.addressbook.AddressBookCurrentNodeResponse;
import com.taltevo.rest.organization.dto.SimpleOrgDTO;
import com.taltevo.rest.selector.SelectorClientResponse;

import java.util.ArrayList;
import java.util.List;

public class ContactsOrganizationCache {

    public static final String TABLE_NAME = "table_contacts_organization";

    public static final String KEY_MAIN_ID = "_id";
    public static final String KEY_KEY = "key";
    public static final String KEY_DATA_JSON = "dataJson";

    public static final int _MAIN_ID = 0;
    public static final int _KEY = 1;
    public static final int _DATA_JSON = 2;

    public static final Uri URI = CacheProvider.CacheUri.CONTACTS_ORGANIZATION;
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
     * Keeps the response row apart from organization rows: for key "k1", organizations are stored
     * under "k1" and the summary under "Response:k1", and the exact-match selections never mix
     * them.
     */
    private static final String RESPONSE_KEY_PREFIX = "Response:";

    /**
     * Reverses deConstructor by gunzipping the stored string and then parsing the JSON. Any
     * failure prints the stack trace and returns a fresh empty SimpleOrgDTO, which is also the
     * result for a null cursor.
     */
    public static SimpleOrgDTO build(Cursor cursor) {
        SimpleOrgDTO dto = new SimpleOrgDTO();
        if (cursor != null) {
            try {
                String json = cursor.getString(_DATA_JSON);
                json = ZipUtil.gunzip(json);
                dto = GsonHelper.fromJson(json, SimpleOrgDTO.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dto;
    }

    /**
     * Organization rows are gzipped, while the response row written in updateAll is not; that is
     * why build unzips and getResponseByKey does not.
     */
    public static ContentValues deConstructor(String key, SimpleOrgDTO model) {
        ContentValues contentValues = new ContentValues();
        if (null != model) {
            contentValues.put(KEY_KEY, key);
            String jsonString = GsonHelper.toJson(model);
            String zip = ZipUtil.gzip(jsonString);
            contentValues.put(KEY_DATA_JSON, zip);
        }
        return contentValues;
    }

    /**
     * Copies only the current org and the two counts into a new response before serializing, so
     * the summary row leaves out the child list, which is stored row by row. A null response
     * returns before anything is deleted.
     */
    public static void updateAll(Context context, String key, AddressBookCurrentNodeResponse response) {
        if(response == null){
            return;
        }
        //只保留需要的字段,其他的不需要,节省空间
        AddressBookCurrentNodeResponse simpeResponse = new AddressBookCurrentNodeResponse();
        simpeResponse.setCurrentOrg(response.getCurrentOrg());
        simpeResponse.setCurrentCount(response.getCurrentCount());
        simpeResponse.setTotalCount(response.getTotalCount());
        updateAll(context, key, response.getChildOrgList(), GsonHelper.toJson(simpeResponse));
    }

    /**
     * Keeps only the current org and the member count in the summary; the org list goes into the
     * organization rows.
     */
    public static void updateAll(Context context, String key, SelectorClientResponse response) {
        if(response == null){
            return;
        }
        //只需要这两个,其他的不需要,节省空间
        SelectorClientResponse simpeResponse = new SelectorClientResponse();
        simpeResponse.setCurrentOrg(response.getCurrentOrg());
        simpeResponse.setOrgMemberCount(response.getOrgMemberCount());
        updateAll(context, key, response.getOrgList(), GsonHelper.toJson(simpeResponse));
    }

    /**
     * Passes an empty response JSON, so the key's old response row is still deleted but no new one
     * is written.
     */
    public static synchronized void updateAll(Context context, String key, List<SimpleOrgDTO> response) {
        updateAll(context, key, response, "");
    }

    /**
     * Both the organization rows and the response row for the key are deleted before anything is
     * inserted, so a refresh replaces the key's rows rather than adding to them. A null list is
     * treated as empty, and the response row, when present, goes first in the insert batch.
     */
    private static synchronized void updateAll(Context context, String key, List<SimpleOrgDTO> response, String responseJson) {
        if (null == context || null == key) {
            return;
        }
        
        String responseKey = RESPONSE_KEY_PREFIX + key;
        
        ContentResolver contentResolver = context.getContentResolver();
        // 单引号转义，避免拼接的 SQL 出错
        String where = KEY_KEY + " = '" + key.replace("'", "''") + "'";
        contentResolver.delete(URI, where, null);
        where = KEY_KEY + " = '" + responseKey.replace("'", "''") + "'";
        contentResolver.delete(URI, where, null);

        if (response == null) {
            response = new ArrayList<>();
        }

        List<ContentValues> contentValues = new ArrayList<>();
        if(!Utils.isNullString(responseJson)){
            //保存 response
            ContentValues responseValues = new ContentValues();
            responseValues.put(KEY_KEY, responseKey);
            responseValues.put(KEY_DATA_JSON, responseJson);
            contentValues.add(responseValues);
        }
        for (SimpleOrgDTO organization : response) {
            ContentValues value = deConstructor(key, organization);
            contentValues.add(value);
        }
        // With an empty list and no response JSON, this inserts an empty array, leaving the key
        // with no rows.
        contentResolver.bulkInsert(URI, contentValues.toArray(new ContentValues[0]));
    }

    public static List<SimpleOrgDTO> getByKey(Context context, String key) {
        if (null == context || null == key) {
            return new ArrayList<>();
        }

        String where = KEY_KEY + " = '" + key.replace("'", "''") + "'";
        List<SimpleOrgDTO> presentData = new ArrayList<>();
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

    /**
     * Returns the summary JSON exactly as stored, without unzipping. Returns "" for null
     * arguments, no matching row, or a query exception.
     */
    public static String getResponseByKey(Context context, String key) {
        if (null == context || null == key) {
            return "";
        }
        String responseKey = RESPONSE_KEY_PREFIX + key;
        String where = KEY_KEY + " = '" + responseKey.replace("'", "''") + "'";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(URI, PROJECTION, where, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                if(cursor.moveToFirst()){
                    return cursor.getString(_DATA_JSON);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.close(cursor);
        }
        return "";
    }
}
