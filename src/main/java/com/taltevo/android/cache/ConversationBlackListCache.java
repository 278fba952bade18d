/*
 * Caches the blacklisted conversation list, one row per MessageSessionInfoDTO. Target id, type,
 * name and avatar get their own columns, and the whole DTO is also stored as JSON. updateAll
 * either clears the table or passes the new batch to the provider's "function_cache" call. search
 * filters by name and rebuilds each DTO from its JSON alone.
 */
package com.taltevo.android.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.taltevo.android.cache.provider.CacheProvider;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.user.MessageSessionInfoDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ConversationBlackListCache {

    public static final String TABLE_NAME = "table_conversation_blacklist";

    public static final String KEY_MAIN_ID = "_id";
    public static final String KEY_TARGET_ID = "targetId";
    public static final String KEY_TARGET_TYPE = "targetType";
    public static final String KEY_NAME = "name";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_DATA_JSON = "dataJson";

    public static final int _MAIN_ID = 0;
    public static final int _TARGET_ID = 1;
    public static final int _TARGET_TYPE = 2;
    public static final int _NAME = 3;
    public static final int _AVATAR = 4;
    public static final int _DATA_JSON = 5;

    public static String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + KEY_MAIN_ID + " integer primary key autoincrement, "
            + KEY_TARGET_ID + " bigint, "
            + KEY_TARGET_TYPE + " text, "
            + KEY_NAME + " text, "
            + KEY_AVATAR + " text, "
            + KEY_DATA_JSON + " text, "
            + "login_account bigint, "
            + "table_version integer); ";

    /**
     * build locates the JSON column by this order, and that is the only column it reads.
     */
    public static final String[] PROJECTION = {
            KEY_MAIN_ID,
            KEY_TARGET_ID,
            KEY_TARGET_TYPE,
            KEY_NAME,
            KEY_AVATAR,
            KEY_DATA_JSON
    };

    /**
     * The separate columns are ignored here and the DTO comes only from the JSON column; a parse
     * failure prints the stack trace and returns a fresh empty DTO.
     */
    public static MessageSessionInfoDTO build(Cursor cursor) {

        MessageSessionInfoDTO dto = new MessageSessionInfoDTO();
        if (null != cursor) {
            String json = cursor.getString(_DATA_JSON);
            try {
                dto = GsonHelper.fromJson(json, MessageSessionInfoDTO.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dto;
    }

    /**
     * The name is stored in its own column so search can match it with LIKE, while the JSON copy
     * keeps every field for build.
     */
    public static ContentValues deConstructor(MessageSessionInfoDTO model) {
        ContentValues contentValues = new ContentValues();

        if (null != model) {
            contentValues.put(KEY_TARGET_ID, model.getTargetId());
            contentValues.put(KEY_TARGET_TYPE, model.getTargetType());
            contentValues.put(KEY_NAME, model.getName());
            contentValues.put(KEY_AVATAR, model.getAvatar());
            contentValues.put(KEY_DATA_JSON, GsonHelper.toJson(model));
        }

        return contentValues;
    }

    /**
     * A null context does nothing, and a null or empty list deletes every row and returns.
     * Otherwise the list is converted in order and the provider receives all of it in one
     * "function_cache" call with no selection.
     */
    public static synchronized void updateAll(Context context, List<MessageSessionInfoDTO> dtos) {
        if (null == context) {
            return;
        }

        ContentResolver contentResolver = context.getContentResolver();

        if (CollectionUtils.isEmpty(dtos)) {
            contentResolver.delete(CacheProvider.CacheUri.CONVERSATION_BLACKLIST, null, null);
            return;
        }

        ContentValues[] contentValues = new ContentValues[dtos.size()];
        for (int i = 0; i < dtos.size(); i++) {
            MessageSessionInfoDTO dto = dtos.get(i);
            contentValues[i] = deConstructor(dto);
        }

        Bundle bundle = CacheUtil.toBundle(CacheProvider.CacheUri.CONVERSATION_BLACKLIST, null, null, contentValues);
        contentResolver.call(CacheProvider.CacheUri.CONVERSATION_BLACKLIST, "function_cache", null, bundle);

    }

    public static ArrayList<MessageSessionInfoDTO> search(Context context, String key) {
        ArrayList<MessageSessionInfoDTO> blackList = new ArrayList<>();
        if (null == context) {
            return blackList;
        }

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        String where = "";

        if (!Utils.isNullString(key)) {
            // Unlike the community search, no "%" goes between characters, so "ab" becomes "%ab%"
            // and matches only names containing "ab" as one run. A single quote is doubled to stay
            // inside the literal.
            StringBuffer sBuffer = new StringBuffer("%");
            char[] chars = key.toCharArray();
            for (char c : chars) {
                String s = String.valueOf(c);
                if (s != null && s.equals("\'")) {
                    sBuffer.append("''");
                } else {
                    sBuffer.append(c);
                }
            }
            where = KEY_NAME + " LIKE '" + sBuffer.append("%") + "'";
        }

        // There is no catch here, so query exceptions reach the caller after the cursor is closed.
        try {
            cursor = contentResolver.query(CacheProvider.CacheUri.CONVERSATION_BLACKLIST, PROJECTION, where, null, null);

            if (null != cursor && cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    blackList.add(build(cursor));
                }
            }

        } finally {
            Utils.close(cursor);
        }

        return blackList;
    }
}
