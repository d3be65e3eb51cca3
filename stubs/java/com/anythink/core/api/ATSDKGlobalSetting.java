// Stand-in for TopOn's ATSDKGlobalSetting (com.anythink.core.api, TopOn/AnyThink SDK): there is no ad cache.
package com.anythink.core.api;

import android.content.Context;

import java.util.List;

public class ATSDKGlobalSetting {
    private ATSDKGlobalSetting() {
    }

    /** Drops the given cached ad objects of a placement; the stand-in caches nothing. */
    public static void clearCache(String placementId, List<?> adObjects) {
    }

    /** Drops the cached ads the given infos describe; the stand-in caches nothing. */
    public static void clearCache(Context context, List<ATAdInfo> adInfos) {
    }

    /**
     * Reviews the offered entries against the cached ads and returns the one that wins, or null
     * when there is no cached ad to compare against, as here.
     */
    public static ATCustomContentInfo customContentReviewResult(List<ATCustomContentInfo> contentInfos) {
        return null;
    }
}
