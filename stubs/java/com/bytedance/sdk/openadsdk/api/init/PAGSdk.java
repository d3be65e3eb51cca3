// Stand-in for Pangle's PAGSdk (com.bytedance.sdk.openadsdk.api.init, Pangle SDK): init succeeds, no ad is ever served.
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

    private PAGSdk() {
    }

    /** Reports success on the main thread; an app id is all the stand-in asks for. */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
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
}
