// Stand-in for TopOn's internal SDK context holder (com.anythink.core.common.manager.TeenagerUtil, TopOn/AnyThink SDK).
package com.anythink.core.common.manager;

import android.content.Context;

public class TeenagerUtil {
    private static final TeenagerUtil INSTANCE = new TeenagerUtil();

    private volatile Context context;

    private TeenagerUtil() {
    }

    public static TeenagerUtil getInstance() {
        return INSTANCE;
    }

    /** The application context given to ATSDK.init, or null before it. */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
