package com.evveza.adreader.deeplink.platform;

import android.net.Uri;
import android.text.TextUtils;

import com.evveza.adreader.deeplink.AttributionData;
import com.evveza.adreader.deeplink.DeeplinkParser;
import com.evveza.common.YYLog;

/**
 * 平台辅助解析器，负责实现 ReferrerPlatform 接口的归因解析逻辑。
 */
public final class ReferrerAttributionParser {

    /**
     * 解析 referrer 字符串生成归因数据。
     */
    public static AttributionData parseAttribution(ReferrerPlatform platform, String referrer) {
        // Null or empty input returns null before anything is logged.
        if (TextUtils.isEmpty(referrer)) {
            return null;
        }

        YYLog.logE("SplashTask", "归因原始数据：" + referrer);
        AttributionData attributionData = null;
        // The deep-link rule applies only to this scheme; any other string goes straight to the
        // bracket rule.
        if (referrer.startsWith("yueyoureader://")) {
            // 深度链接
            try {
                attributionData = DeeplinkParser.parseFromUri(Uri.parse(referrer));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (attributionData == null) {
            String channelId = "";
            // Example: "abc[cv9]" gives start 3 and end 7, so channelId is "cv9". A '[' at
            // position 0 is not accepted, and a ']' before the '[' makes substring throw, which is
            // caught and leaves channelId empty.
            int indexStart = referrer.lastIndexOf('[');
            int indexEnd = referrer.lastIndexOf(']');
            if (indexStart > 0 && indexEnd > 0) {
                try {
                    channelId = referrer.substring(indexStart + 1, indexEnd);
                } catch (Exception e) {
                    YYLog.logE("SplashTask", "parseAttributionData：", e);
                }
            }
            // Called even when no bracket pair was found.
            attributionData = DeeplinkParser.parseFromChannel(channelId);
        }
        if (attributionData == null) {

            // Takes everything after the underscore: "ab_cv12" gives index 2 and channelId "cv12".
            // A match at the very start is ignored because the index must be above 0.
            int index = referrer.indexOf("_cv");
            // 有 channelId
            if (index > 0) {
                try {
                    String channelId = referrer.substring(index + 1);
                    attributionData = DeeplinkParser.parseFromChannel(channelId);
                } catch (Exception e) {
                    YYLog.logE("SplashTask", "parseAttributionData：", e);
                }
            }
        }
        return attributionData;
    }
}
