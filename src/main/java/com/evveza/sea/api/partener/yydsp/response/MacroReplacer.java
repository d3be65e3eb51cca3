/*
 * Fills placeholder tokens in a tracking URL for one platform id, choosing a single branch by
 * exact string match. Each branch chains String.replace calls, which replace every occurrence of a
 * literal token. Tokens that a branch does not list stay in the URL unchanged. Values come from
 * the ClickTracker, the call arguments, the current clock, or a device identifier obtained from
 * AdManager.
 */
package com.evveza.sea.api.partener.yydsp.response;

import android.text.TextUtils;

import com.evveza.common.YYUtils;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.api.control.AdRequestConfig;
import com.evveza.sea.api.nativeAd.ClickTracker;

/**
 * 宏替换工具类
 * 根据不同平台替换URL中的宏变量
 */
public class MacroReplacer {

    /**
     * 替换URL中的宏变量占位符
     *
     * @param exposeUrl  曝光/点击地址
     * @param platformId 平台标识
     * @param videoTime  视频时间
     * @param clickId    外部点击标识
     * @param adParams   广告请求参数
     * @param price      广告价格
     * @param ePrice     加密价格
     * @param bidId      竞价标识
     * @param tracker    点击记录信息
     * @return 替换后的URL
     */
    public static String replaceMacros(String exposeUrl, String platformId, long videoTime, String clickId,
                                      AdRequestConfig adParams, int price, String ePrice, String bidId, ClickTracker tracker) {
        // Starting from the input makes an unknown platform id return the URL unchanged. It also
        // lets a later branch keep chaining from it when its optional click id step is skipped.
        String replacedUrl = exposeUrl;
        // The literal is compared first, so a null platformId matches no branch instead of
        // throwing. exposeUrl is dereferenced in every branch, so it must be non-null whenever an
        // id matches.
        if ("kdxf".equals(platformId)) {
            replacedUrl = exposeUrl.replace("__OS__", "0");
        } else if ("jixin".equals(platformId)) {
            // Coordinate tokens get the literal -999, and the two timestamp tokens take the
            // tracker's end and start millis. tracker must be non-null here and in every other
            // branch that reads it.
            replacedUrl = exposeUrl.replace("__re_down_x__", "-999")
                    .replace("__re_down_y__", "-999")
                    .replace("__re_up_x__", "-999")
                    .replace("__re_up_y__", "-999")
                    .replace("__utc_end_tms__", "" + tracker.getEndTimeMillis())
                    .replace("__utc_tms__", "" + tracker.getStartTimeMillis());
        } else if ("huaweiapi".equals(platformId)) {
            replacedUrl = exposeUrl.replace("__HW_W__", "" + tracker.getWidth())
                    .replace("__HW_H__", "" + tracker.getHeight());
        } else if ("bx".equals(platformId)) {
            // ePrice and bidId must be non-null here, since String.replace throws
            // NullPointerException on a null replacement. price is written in plain decimal, so
            // 150 becomes "150".
            replacedUrl = exposeUrl.replace("__clk_abs_x__", "-999")
                    .replace("__clk_abs_y__", "-999")
                    .replace("__clk_up_abs_x__", "-999")
                    .replace("__clk_up_abs_y__", "-999")
                    .replace("__WIDTH__", "" + tracker.getWidth())
                    .replace("__HEIGHT__", "" + tracker.getHeight())
                    .replace("__bid_price_plain__", String.valueOf(price))
                    .replace("__bid_price__", ePrice)
                    .replace("__bid_id__", bidId);
        } else if ("jumo".equals(platformId)) {
            replacedUrl = exposeUrl.replace("__LEMON__C_UP_TIME__", "-999")
                    .replace("__LEMON__C_DOWN_OFFSET_X__", "-999")
                    .replace("__LEMON__C_DOWN_OFFSET_Y__", "-999")
                    .replace("__LEMON__C_UP_OFFSET_X__", "-999")
                    .replace("__LEMON__C_UP_OFFSET_Y__", "-999")
                    .replace("__LEMON__CLICKAREA__", "0")
                    .replace("__LEMON__DOWN_X_ABS__", "-999")
                    .replace("__LEMON__DOWN_Y_ABS__", "-999")
                    .replace("__LEMON__UP_X_ABS__", "-999")
                    .replace("__LEMON__UP_Y_ABS__", "-999");
        } else if ("360api".equals(platformId)) {
            // Seconds come from integer division, so a start of 1700999 ms yields 1700. videoTime
            // fills three tokens, and the millisecond token multiplies it by 1000, so 15 becomes
            // 15000.
            replacedUrl = exposeUrl.replace("__re_up_x__", "-999")
                    .replace("__re_up_y__", "-999")
                    .replace("__re_down_x__", "-999")
                    .replace("__re_down_y__", "-999")
                    .replace("__utc_tms__", "" + tracker.getStartTimeMillis())
                    .replace("__utc_end_tms__", "" + tracker.getEndTimeMillis())
                    .replace("__utc_ts__", "" + tracker.getStartTimeMillis() / 1000)
                    .replace("__utc_end_ts__", "" + tracker.getEndTimeMillis() / 1000)
                    .replace("__video_duration__", "" + videoTime)
                    .replace("__play_sec__", "" + videoTime)
                    .replace("__play_msec__", "" + videoTime * 1000);
        } else if ("tairui".equals(platformId)) {
            // One clock read serves all four time tokens below, so they always carry the same
            // value.
            long currentTs = System.currentTimeMillis();
            // Any click type other than 2 collapses to 0: for example, 1 becomes 0 and 2 stays 2.
            int clickType = tracker.getClickType() != 2 ? 0 : 2;
            // With a null clickId, the CLICK_ID token stays in the URL and the chain below runs on
            // the untouched input.
            if (clickId != null) {
                replacedUrl = exposeUrl.replace("CLICK_ID", clickId);
            }
            // adParams must be non-null in this branch, because the last two tokens read its
            // fields.
            replacedUrl = replacedUrl.replace("__AZMX__", "-999")
                    .replace("__AZMY__", "-999")
                    .replace("__AZCX__", "-999")
                    .replace("__AZCY__", "-999")
                    .replace("__DSMX__", "-999")
                    .replace("__DSMY__", "-999")
                    .replace("__DSCX__", "-999")
                    .replace("__DSCY__", "-999")
                    .replace("__TS__", "" + currentTs)
                    .replace("__AZMTS__", "" + currentTs)
                    .replace("__STS__", "" + currentTs)
                    .replace("__ETS__", "" + currentTs)
                    .replace("__SLD__", "" + clickType)
                    .replace("__VD__", "" + videoTime)
                    .replace("__AMSW__", "" + adParams.width)
                    .replace("__AMSH__", "" + adParams.priority);
        } else if ("jdtgapi".equals(platformId)) {
            String deviceId = AdManager.getDeviceIdentifier();
            // Without a device identifier, the input is returned as is, so neither id token is
            // filled.
            if (TextUtils.isEmpty(deviceId)) {
                return exposeUrl;
            }
            // The second token takes the YYUtils.md5 of the same identifier instead of the raw
            // value.
            replacedUrl = exposeUrl.replace("__OAID__", deviceId)
                    .replace("__OAID1__", YYUtils.md5(deviceId));
        }
        return replacedUrl;
    }
}
