package net.sign;

import android.content.Context;

import com.evveza.common.YYUrl;
import com.evveza.sea.ad.SeaAdConfig;

import java.util.Map;

/**
 * Signs ad-layer request URLs with the ad SDK's own identity (channel, user and device id) and
 * the body parameters, through {@link YYUrl#signUrl}.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String buildSignedUrl(Context context, String url, Map<String, ?> params) {
        return YYUrl.signUrl(context, url, SeaAdConfig.getChannelId(), null,
                SeaAdConfig.getCurrentUserId(), SeaAdConfig.getDeviceIdentifier(),
                null, null, null, null, params, null, null, null, null);
    }
}
