/*
 * Caches community records in a content-provider table, turning each CommunityInfoDTO into a row
 * on write and each row back into a CommunityModel on read. Writes go through
 * deleteOldThenInsertNew, which either clears the table or hands the whole new batch to the
 * provider's "function_cache" call. Reads query the COMMUNITY URI with PROJECTION and decode rows
 * through build, whose column indexes follow PROJECTION's order. The list readers order by full
 * pinyin in SQL and then stably re-sort so that communities whose pinyin starts with a letter come
 * first. Every public method except the two-argument getCommunitiesOrderByCapitalPinyin is static
 * synchronized, so they share one class lock.
 */
package com.taltevo.android.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.cache.provider.CacheProvider;
import com.taltevo.android.modual.address.standard.CommunityModel;
import com.taltevo.android.utils.Utils;
import com.taltevo.rest.community.CommunityInfoDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;

public class CommunityCache {

    public static final String TABLE_NAME = "table_communities";

    public static final String KEY_MAIN_ID = "_id";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_TYPE = "type";
    public static final String KEY_CAPITAL_PINYIN = "capital_pinyin";
    public static final String KEY_ALIAS_NAME = "aliasName";
    public static final String KEY_BACKGROUND_IMG_URL = "backgroundImgUrl";
    public static final String KEY_FULL_PINYIN = "full_pinyin";
    public static final String KEY_NAMESPACE_ID = "namespace_id";
    public static final String KEY_STATUS = "status";
    public static final String KEY_PRIORITY_DISPLAY = "priority_display";
    public static final String KEY_DEFAULT_ORDER = "default_order";

    /**
     * Cursor column positions used by build; each must equal the index of the matching name in
     * PROJECTION, so reordering one without the other makes build read the wrong columns.
     */
    public static final int _MAIN_ID = 0;
    public static final int _ID = 1;
    public static final int _NAME = 2;
    public static final int _TYPE = 3;
    public static final int _CAPITAL_PINYIN = 4;
    public static final int _ALIAS_NAME = 5;
    public static final int _BACKGROUND_IMG_URL = 6;
    public static final int _FULL_PINYIN = 7;
    public static final int _NAMESPACE_ID = 8;
    public static final int _STATUS = 9;
    public static final int _PRIORITY_DISPLAY = 10;
    public static final int _DEFAULT_ORDER = 11;

    /**
     * login_account and table_version exist in the table but are neither projected nor written by
     * this class.
     */
    public static String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + KEY_MAIN_ID + " integer primary key autoincrement, "
            + KEY_ID + " bigint, "
            + KEY_NAME + " text, "
            + KEY_TYPE + " text, "
            + KEY_CAPITAL_PINYIN + " text, "
            + KEY_ALIAS_NAME + " text, "
            + KEY_BACKGROUND_IMG_URL + " text, "
            + KEY_FULL_PINYIN + " text, "
            + KEY_NAMESPACE_ID + " int, "
            + KEY_STATUS + " int, "
            + KEY_PRIORITY_DISPLAY + " int, "
            + KEY_DEFAULT_ORDER + " int, "
            + "login_account bigint, "
            + "table_version integer); ";

    public static final String[] PROJECTION = {
            KEY_MAIN_ID,
            KEY_ID,
            KEY_NAME,
            KEY_TYPE,
            KEY_CAPITAL_PINYIN,
            KEY_ALIAS_NAME,
            KEY_BACKGROUND_IMG_URL,
            KEY_FULL_PINYIN,
            KEY_NAMESPACE_ID,
            KEY_STATUS,
            KEY_PRIORITY_DISPLAY,
            KEY_DEFAULT_ORDER
    };

    // 排序方式：按全拼字母
    private static final String ORDER_BY_FULLPINYIN = CommunityCache.KEY_FULL_PINYIN + " COLLATE NOCASE";
    /**
     * Only ever applied to the first character of a full pinyin; that single character matches
     * when it falls outside the class, so "#" or "1" matches and "b" does not.
     */
    private final static Pattern patternNoLetter = Pattern.compile("[^a-z|A-Z]*");

    /**
     * True for a null or empty pinyin or a non-letter first character; the comparators use it to
     * push such communities after the letter-first ones.
     */
    private static boolean isNoLetter(String fullPinyin) {
        return fullPinyin == null || fullPinyin.isEmpty()
                || patternNoLetter.matcher(fullPinyin.substring(0, 1)).matches();
    }

    /**
     * Reads the single COUNT(*) value from column 0; returns 0 when the context, resolver or
     * cursor is null or the cursor has no row.
     */
    public static synchronized int getCommunityCount(Context context) {
        if (context == null) {
            return 0;
        }

        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return 0;
        }

        Cursor cursor = null;
        String[] projection = new String[]{"COUNT(*)"};
        try {
            cursor = contentResolver.query(CacheProvider.CacheUri.COMMUNITY, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } finally {
            Utils.close(cursor);
        }
        return 0;
    }

    /**
     * The numeric id is concatenated into the selection, so cId 42 gives "id = 42"; only the first
     * matching row is built, and null comes back when there is none.
     */
    public static synchronized CommunityModel getCommunityModelById(Context context, Long cId) {
        CommunityModel model = null;
        if (context == null) return null;
        if (cId == null) return null;

        ContentResolver contentResolver = context.getContentResolver();
        String selection = KEY_ID
                + " = " + cId;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(CacheProvider.CacheUri.COMMUNITY,
                    PROJECTION, selection, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                model = build(cursor);
            }
        } finally {
            Utils.close(cursor);
        }
        return model;
    }

    /**
     * Reads columns by the fixed positions, so the cursor must come from a query using PROJECTION;
     * type and priority_display are read as int and narrowed to byte. A null cursor yields an
     * empty model, not null.
     */
    private static CommunityModel build(Cursor cursor) {
        CommunityModel model = new CommunityModel();
        if (cursor != null) {
            model.setId(cursor.getLong(_ID));
            model.setName(cursor.getString(_NAME));
            model.setType((byte) cursor.getInt(_TYPE));
            model.setCapitalPinyin(cursor.getString(_CAPITAL_PINYIN));
            model.setAliasName(cursor.getString(_ALIAS_NAME));
            model.setBackgroundImgUrl(cursor.getString(_BACKGROUND_IMG_URL));
            model.setFullPinyin(cursor.getString(_FULL_PINYIN));
            model.setNamespaceId(cursor.getInt(_NAMESPACE_ID));
            model.setStatus(cursor.getInt(_STATUS));
            model.setPriorityDisplay((byte) cursor.getInt(_PRIORITY_DISPLAY));
            model.setDefaultOrder(cursor.getInt(_DEFAULT_ORDER));
        }
        return model;
    }

    /**
     * Null numeric fields get defaults: status, priority display and default order become 0, and a
     * missing namespace id falls back to the app's configured namespace. The status column holds
     * the authentication status. A null dto gives an empty ContentValues.
     */
    private static ContentValues deConstructor(CommunityInfoDTO dto) {
        ContentValues contentValues = new ContentValues();
        if (dto != null) {
            contentValues.put(KEY_ID, dto.getId());
            contentValues.put(KEY_NAME, dto.getName());
            contentValues.put(KEY_TYPE, dto.getCommunityType());
            contentValues.put(KEY_CAPITAL_PINYIN, dto.getCapitalPinyin());
            contentValues.put(KEY_ALIAS_NAME, dto.getAliasName());
            contentValues.put(KEY_BACKGROUND_IMG_URL, dto.getBackgroundImgUrl());
            contentValues.put(KEY_FULL_PINYIN, dto.getFullPinyin());
            contentValues.put(KEY_STATUS, dto.getAuthenticationStatus() == null ? (byte)0 : dto.getAuthenticationStatus().byteValue());
            contentValues.put(KEY_NAMESPACE_ID, dto.getNamespaceId() == null ? TaltevoApp.getBaseConfig().getNamespace() :  dto.getNamespaceId().intValue());
            contentValues.put(KEY_PRIORITY_DISPLAY, dto.getPriorityDisplay() == null ? (byte)0 : dto.getPriorityDisplay().byteValue());
            contentValues.put(KEY_DEFAULT_ORDER, dto.getDefaultOrder() == null ? 0 : dto.getDefaultOrder().intValue());
        }
        return contentValues;
    }

    /**
     * A null or empty list deletes every community row and returns. Otherwise each DTO becomes one
     * ContentValues in list order, and the whole array goes to the provider in a single
     * "function_cache" call with the COMMUNITY URI and no selection. Unlike the readers, this does
     * not check context for null.
     */
    public static synchronized void deleteOldThenInsertNew(Context context, List<CommunityInfoDTO> modelList) {
        ContentResolver contentResolver = context.getContentResolver();

        if (modelList == null || modelList.size() == 0) {
            contentResolver.delete(CacheProvider.CacheUri.COMMUNITY, null, null);
            return;
        }

        ContentValues[] contentValuesList = new ContentValues[modelList.size()];

        for (int i = 0; i < modelList.size(); i++) {
            CommunityInfoDTO building = modelList.get(i);
            contentValuesList[i] = deConstructor(building);
        }

        Bundle bundle = CacheUtil.toBundle(CacheProvider.CacheUri.COMMUNITY, null, null, contentValuesList);
        contentResolver.call(CacheProvider.CacheUri.COMMUNITY, "function_cache", null, bundle);
    }



    public static synchronized List<CommunityModel> getAllOrderByPinyin(Context context) {
        return  getCommunitiesOrderByCapitalPinyin(context, null);
    }

    /**
     * Reads and sorts every row just to return the head of the letter-first list; null when the
     * table is empty.
     */
    public static synchronized CommunityModel getFirstCommunity(Context context) {
        List<CommunityModel> list = getCommunitiesOrderByCapitalPinyin(context, null);
        return CollectionUtils.isNotEmpty(list) ? list.get(0) : null;
    }

    /**
     * namespaceId is concatenated into the selection, so 3 gives "namespace_id = 3". Rows arrive
     * in case-insensitive full-pinyin order and are then re-sorted as below.
     */
    public static synchronized List<CommunityModel> getCommunitiesFromNamespaceIdOrderByCapitalPinyin(Context context, Integer namespaceId) {
        List<CommunityModel> result = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        String selection = KEY_NAMESPACE_ID
                + " = " + namespaceId;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(CacheProvider.CacheUri.COMMUNITY,
                    PROJECTION, selection, null, ORDER_BY_FULLPINYIN);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CommunityModel model = build(cursor);
                    result.add(model);
                }
            }
        } finally {
            Utils.close(cursor);
        }
        // 比较，a-z 排前面， 非字母则放后面；
        Collections.sort(result, (lhs, rhs) -> {
            // Collections.sort is stable, so this comparator only separates the two groups and
            // keeps the SQL order inside each. For example, "#abc", "anhui", "beijing" from the
            // query becomes "anhui", "beijing", "#abc". A null element compares equal to
            // everything.
            if (null != lhs && null != rhs) {
                try {
                    boolean lNoIsLetter = isNoLetter(lhs.getFullPinyin());
                    boolean rNoIsLetter = isNoLetter(rhs.getFullPinyin());
                    if (lNoIsLetter && rNoIsLetter) { // 都不是字母
                        return 0;
                    }

                    // Returns 1 when only the left pinyin is a non-letter, moving it after the
                    // right one, and -1 in the reverse case. Two letter-first pinyins fall through
                    // to 0.
                    if (lNoIsLetter) { // a,b,c...,#
                        return 1;
                    } else if (rNoIsLetter) {
                        return -1;
                    }
                } catch (Exception e) {
                }

            }
            return 0;
        });
        return result;
    }

    /**
     * Matches rows whose aliasName or name contains the keyword's characters in order, not
     * necessarily adjacent. Results are ordered by orderBy if given, otherwise by full pinyin
     * ignoring case, and are always re-sorted letter-first afterwards. A null or blank keyword
     * leaves the selection as an empty string.
     */
    public static synchronized List<CommunityModel> getCommunitiesOrderByCapitalPinyin(Context context, String keywords, String orderBy) {
        List<CommunityModel> result = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        String orderString = (orderBy != null && !Utils.isNullString(orderBy)) ? orderBy : ORDER_BY_FULLPINYIN;
        String selction = "";

        if (!Utils.isNullString(keywords)) {
            // A "%" follows each character, so "ab" becomes "%a%b%". A single quote is doubled to
            // stay inside the SQL literal, so "o'k" gives "%o%''%k%".
            StringBuffer sBuffer = new StringBuffer("%");
            char[] keys = keywords.toCharArray();
            for (char k : keys) {
                String key = String.valueOf(k);
                if (key != null && key.equals("\'")) {
                    sBuffer.append("''");
                } else {
                    sBuffer.append(k);
                }
                sBuffer.append("%");
            }

            selction = KEY_ALIAS_NAME + " LIKE '" + sBuffer +
                        "' OR " + KEY_NAME +
                        " LIKE '" + sBuffer + "'";
        }

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(CacheProvider.CacheUri.COMMUNITY,
                    PROJECTION, selction, null, orderString);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CommunityModel model = build(cursor);
                    result.add(model);
                }
            }
        } finally {
            Utils.close(cursor);
        }

        // 比较，a-z 排前面， 非字母则放后面；
        Collections.sort(result, (lhs, rhs) -> {
            // Runs after any caller-supplied orderBy, so orderBy only decides the order inside the
            // letter and non-letter groups.
            if (null != lhs && null != rhs) {
                try {
                    boolean lNoIsLetter = isNoLetter(lhs.getFullPinyin());
                    boolean rNoIsLetter = isNoLetter(rhs.getFullPinyin());
                    if (lNoIsLetter && rNoIsLetter) { // 都不是字母
                        return 0;
                    }

                    if (lNoIsLetter) { // a,b,c...,#
                        return 1;
                    } else if (rNoIsLetter) {
                        return -1;
                    }
                } catch (Exception e) {
                }
            }
            return 0;
        });

        return result;
    }

    /**
     * Not synchronized itself, but it takes the class lock in the overload it delegates to, using
     * the default full-pinyin order.
     */
    public static List<CommunityModel> getCommunitiesOrderByCapitalPinyin(Context context, String keywords) {
        return getCommunitiesOrderByCapitalPinyin(context, keywords, null);
    }

}
