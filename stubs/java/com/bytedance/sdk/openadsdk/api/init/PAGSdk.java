// Stand-in for Pangle's PAGSdk (com.bytedance.sdk.openadsdk.api.init, Pangle SDK): init succeeds and keeps
// the application context (the stand-in banner makes its view with it).
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {

    /** Result of init. */
    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static volatile boolean initSuccess;
    private static volatile Context appContext;

    private PAGSdk() {
    }

    /** Reports success on the main thread; an app id is all the stand-in asks for. */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
                initSuccess = false;
                if (callback != null) {
                    callback.fail(4000, "appId is empty");
                }
                return;
            }
            initSuccess = true;
            if (callback != null) {
                callback.success();
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** Stand-in only: the application context init was given, or null before init. */
    public static Context getContext() {
        return appContext;
    }
}
