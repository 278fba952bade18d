package com.taltevo.android.cache;

import android.content.Context;

import com.taltevo.android.app.mmkv.UserInfoCache;
import com.taltevo.rest.user.UserInfo;

/** The signed-in user's profile for screens that ask with a Context; it is kept in UserInfoCache. */
public class UserCacheSupport {

    /** The signed-in user's profile, or null when nobody is signed in. */
    public static UserInfo get(Context context) {
        if (UserInfoCache.getUid() == null) {
            return null;
        }
        return UserInfoCache.getUserInfo();
    }
}
