// Stand-in for TopOn's ATSDK (com.anythink.core.api, TopOn/AnyThink SDK): init succeeds, no ad is ever served.
package com.anythink.core.api;

import android.content.Context;

import com.anythink.core.common.manager.TeenagerUtil;

public class ATSDK {
    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        if (context != null) {
            TeenagerUtil.getInstance().setContext(context.getApplicationContext());
        }
    }

    /** 0 = personalised data may be uploaded, 1 = it may not; nothing is uploaded here either way. */
    public static void setGDPRUploadDataLevel(Context context, int level) {
    }
}
