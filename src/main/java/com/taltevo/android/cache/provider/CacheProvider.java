/*
 * Serves every cache table through one SQLiteOpenHelper created in onCreate. Each standard
 * operation maps its URI to a table by the first path segment and runs the matching SQLiteDatabase
 * call. bulkInsert and call wrap their writes in one transaction, so they are committed together,
 * or rolled back if an exception escapes. DatabaseHelper creates the tables on first open from
 * each cache class's SQL_CREATE_TABLE.
 */
package com.taltevo.android.cache.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.taltevo.android.cache.AccountOrganizationCache;
import com.taltevo.android.cache.AddressCache;
import com.taltevo.android.cache.CacheUtil;
import com.taltevo.android.cache.CommunityCache;
import com.taltevo.android.cache.ContactsMemberCache;
import com.taltevo.android.cache.ContactsOrganizationCache;
import com.taltevo.android.cache.ConversationBlackListCache;
import com.taltevo.android.cache.LaunchPadOPPushCache;

/**
 * The app's local caches: one SQLite table per cache, addressed by CacheUri (the table name is
 * the URI's path). The call "function_cache" replaces a table's rows (those matching its where,
 * or all) with the rows given, in one transaction.
 */
public class CacheProvider extends ContentProvider {
    /**
     * Host part of every CacheUri; a content URI must carry this authority to be routed here.
     */
    public static final String AUTHORITY = "com.taltevo.android.cache";
    /**
     * The only method name call handles itself; any other name goes to the default
     * ContentProvider.call.
     */
    public static final String FUNCTION_CACHE = "function_cache";

    private static final String DATABASE_NAME = "cache.db";
    /**
     * Raising this runs DatabaseHelper.onUpgrade, which makes no change to existing tables.
     */
    private static final int DATABASE_VERSION = 1;

    public static final class CacheUri {
        public static final Uri CONTACTS_ORGANIZATION = uri(ContactsOrganizationCache.TABLE_NAME);
        public static final Uri CONTACTS_MEMBER = uri(ContactsMemberCache.TABLE_NAME);
        public static final Uri COMMUNITY = uri(CommunityCache.TABLE_NAME);
        public static final Uri CONVERSATION_BLACKLIST = uri(ConversationBlackListCache.TABLE_NAME);
        public static final Uri ACCOUNT_ORGANIZATION = uri(AccountOrganizationCache.TABLE_NAME);
        public static final Uri LAUNCHPAD_OPPUSH = uri(LaunchPadOPPushCache.TABLE_NAME);
        public static final Uri ADDRESS = uri(AddressCache.TABLE_NAME);

        private static Uri uri(String table) {
            return Uri.parse("content://" + AUTHORITY + "/" + table);
        }
    }

    /**
     * Set once in onCreate; every operation gets its database from it, so no operation may run
     * before onCreate.
     */
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Group-by and having are always null; only the table comes from the URI, and the other
        // arguments pass through unchanged.
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, which becomes a null result; otherwise the
        // row id is appended, so row 5 gives .../table_name/5.
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The count covers only rows that were actually inserted; null or empty ContentValues
            // are skipped rather than treated as failures.
            int count = insertAll(db, table(uri), values);
            db.setTransactionSuccessful();
            return count;
        } finally {
            // Commits only if setTransactionSuccessful was reached; an exception from insertAll
            // rolls back every insert of this batch.
            db.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the table.
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Any other method, or a call with no Bundle, falls through to the base class.
        if (!FUNCTION_CACHE.equals(method) || extras == null) {
            return super.call(method, arg, extras);
        }
        // The uri key is required, because table() reads that Uri's first path segment.
        String table = table(extras.getParcelable(CacheUtil.KEY_URI));
        Parcelable[] parcelables = extras.getParcelableArray(CacheUtil.KEY_VALUES);
        // A Parcelable[] cannot be cast to ContentValues[] as a whole, so it is copied element by
        // element. A missing values key gives an empty array, and the call then only deletes.
        ContentValues[] values = new ContentValues[parcelables == null ? 0 : parcelables.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = (ContentValues) parcelables[i];
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Delete and insert share one transaction, so an exception during the inserts also
            // undoes the delete. A null where clears the whole table.
            db.delete(table, extras.getString(CacheUtil.KEY_WHERE), extras.getStringArray(CacheUtil.KEY_ARGS));
            insertAll(db, table, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Nothing is reported back, not even how many rows were inserted.
        return null;
    }

    /**
     * Inserts each non-null, non-empty row and counts the inserts that returned a row id; for
     * [row, null, empty, row] it gives 2 if both rows insert. The caller opens and ends the
     * transaction.
     */
    private static int insertAll(SQLiteDatabase db, String table, ContentValues[] values) {
        int count = 0;
        for (ContentValues value : values) {
            if (value != null && value.size() > 0 && db.insert(table, null, value) >= 0) {
                count++;
            }
        }
        return count;
    }

    private static String table(Uri uri) {
        // Extra segments are ignored, so .../table_name/5 still addresses the whole table. A URI
        // with no path segments throws IndexOutOfBoundsException.
        return uri.getPathSegments().get(0);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // A null CursorFactory selects the default cursor type.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when cache.db is first created, and creates each cache table from its
            // class's SQL.
            db.execSQL(ContactsOrganizationCache.SQL_CREATE_TABLE);
            db.execSQL(ContactsMemberCache.SQL_CREATE_TABLE);
            db.execSQL(CommunityCache.SQL_CREATE_TABLE);
            db.execSQL(ConversationBlackListCache.SQL_CREATE_TABLE);
            db.execSQL(AccountOrganizationCache.SQL_CREATE_TABLE);
            db.execSQL(LaunchPadOPPushCache.SQL_CREATE_TABLE);
            db.execSQL(AddressCache.SQL_CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
