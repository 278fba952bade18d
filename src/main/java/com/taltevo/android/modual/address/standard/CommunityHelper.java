package com.taltevo.android.modual.address.standard;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.cache.CommunityCache;

/** The community (project) the user is in: the first of the user's communities in CommunityCache. */
public class CommunityHelper {

    /** The current community, or null when the user has none. */
    public static CommunityModel getCurrent() {
        return CommunityCache.getFirstCommunity(TaltevoApp.getContext());
    }

    /** The id of the current community, or null when the user has none. */
    public static Long getCommunityId() {
        CommunityModel current = getCurrent();
        return current == null ? null : current.getId();
    }
}
