/*
 * Packs a target URI, a where clause with its args, and the replacement rows into one Bundle under
 * the KEY_ constants. CacheProvider.call reads the Bundle back by the same keys.
 */
package com.taltevo.android.cache;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;

/** Packs a table replacement for CacheProvider's "function_cache" call. */
public class CacheUtil {
    public static final String KEY_URI = "uri";
    public static final String KEY_WHERE = "where";
    public static final String KEY_ARGS = "args";
    public static final String KEY_VALUES = "values";

    /**
     * Null arguments are stored as null. The provider then deletes every row of the table when
     * where is null, and inserts nothing when values is null.
     */
    public static Bundle toBundle(Uri uri, String where, String[] args, ContentValues[] values) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_URI, uri);
        bundle.putString(KEY_WHERE, where);
        bundle.putStringArray(KEY_ARGS, args);
        bundle.putParcelableArray(KEY_VALUES, values);
        return bundle;
    }
}
