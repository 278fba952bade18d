package com.taltevo.android.app.mmkv;

import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.user.UserInfo;
import com.tencent.mmkv.MMKV;

/** The signed-in user, kept in MMKV: the user id, the profile and how the user signed in. */
public class UserInfoCache {
    private static final String KEY_UID = "uid";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_LOGON_METHOD = "logon_method";

    private static MMKV kv() {
        return MMKV.mmkvWithID("user_info");
    }

    public static void saveUid(long uid) {
        kv().encode(KEY_UID, uid);
    }

    /** The signed-in user's id, or null when nobody is signed in. */
    public static Long getUid() {
        long uid = kv().decodeLong(KEY_UID, 0L);
        return uid == 0L ? null : uid;
    }

    public static void saveUserInfo(UserInfo userInfo) {
        kv().encode(KEY_USER_INFO, GsonHelper.toJson(userInfo));
    }

    public static UserInfo getUserInfo() {
        return GsonHelper.fromJson(kv().decodeString(KEY_USER_INFO, null), UserInfo.class);
    }

    public static void saveLogonMethod(int logonMethod) {
        kv().encode(KEY_LOGON_METHOD, logonMethod);
    }
}
