/*
 * Turns a channel string or a deeplink Uri into AttributionData: a channel, a numeric book id, a
 * "0"-prefixed wrapped id, a source tag and, for a Uri, optional UTM info kept as a string. For a
 * Uri, the book id comes from the channelId parameter first and falls back to the encoded bookInfo
 * parameter. UTM info comes from a Base64 utm_info parameter, or failing that from Facebook-style
 * utm_* parameters turned into AdsData JSON. The helpers catch their own exceptions, log them and
 * return null or an empty string, so bad input ends as missing fields rather than a crash.
 */
package com.evveza.adreader.deeplink;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.evveza.adreader.deeplink.platform.AdsData;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

import core.Logger;

public class DeeplinkParser {
    private static final String TAG = "SplashTask";

    /**
     * Decodes bookInfo through AppInfoUtil and splits the result on the literal separator "<;>".
     * With fewer than four fields it returns null, otherwise the second field, e.g.
     * "a<;>42<;>b<;>c" gives "42". Any exception is logged and yields null.
     */
    private static String parseBookIdFromBookInfo(String bookInfo) {
        try {
            String bookInfoParse = AppInfoUtil.decodeBookInfo(bookInfo);
            if (bookInfoParse == null) return null;
            String[] split = bookInfoParse.split("<;>");
            return split.length < 4 ? null : split[1];
        } catch (Exception e) {
            Logger.error(TAG, "parseBookIdFromBookInfo", e);
        }
        return null;
    }

    /**
     * Builds AdsData only when utm_source or _src_ equals "fb" and at least one of utm_campaign,
     * utm_content, utm_term or utm_id is non-empty; otherwise it returns null. Each value fills
     * both the id and the name field of its level, and utm_medium only sets the placement.
     */
    private static AdsData parseFacebookUtmParams(Uri uri) {
        try {
            String utmSource = uri.getQueryParameter("utm_source");
            String srcParam = uri.getQueryParameter("_src_");
            
            if (!("fb".equals(utmSource) || "fb".equals(srcParam))) {
                return null;
            }
            
            String utmCampaign = uri.getQueryParameter("utm_campaign");
            String utmContent = uri.getQueryParameter("utm_content");
            String utmTerm = uri.getQueryParameter("utm_term");
            String utmId = uri.getQueryParameter("utm_id");
            String utmMedium = uri.getQueryParameter("utm_medium");
           
            if (TextUtils.isEmpty(utmCampaign) && TextUtils.isEmpty(utmContent) && 
                TextUtils.isEmpty(utmTerm) && TextUtils.isEmpty(utmId)) {
                return null;
            }
            
            AdsData adsData = new AdsData();
            
            // utm_source wins over _src_ for the site source name. Since one of them equals "fb"
            // to get this far, the name is never left empty.
            if (!TextUtils.isEmpty(utmSource)) {
                adsData.setSite_source_name(utmSource);
            } else if (!TextUtils.isEmpty(srcParam)) {
                adsData.setSite_source_name(srcParam);
            }
            
            if (!TextUtils.isEmpty(utmCampaign)) {
                adsData.setCampaign_id(utmCampaign);
                adsData.setCampaign_name(utmCampaign);
            }
            if (!TextUtils.isEmpty(utmContent)) {
                adsData.setCreative_id(utmContent);
                adsData.setCreative_name(utmContent);
            }
            if (!TextUtils.isEmpty(utmTerm)) {
                adsData.setAd_group_id(utmTerm);
                adsData.setAd_group_name(utmTerm);
            }
            // utm_id is only a fallback creative id, used when utm_content left it empty:
            // utm_content=7 with utm_id=9 gives creative 7, while utm_id=9 alone gives 9.
            if (!TextUtils.isEmpty(utmId) && TextUtils.isEmpty(adsData.getCreative_id())) {
                adsData.setCreative_id(utmId);
                adsData.setCreative_name(utmId);
            }
            if (!TextUtils.isEmpty(utmMedium)) {
                adsData.setPlacement(utmMedium);
            }
            
            return adsData;
            
        } catch (Exception e) {
            Logger.error(TAG, "parseFacebookUtmParams", e);
            return null;
        }
    }

    /**
     * Takes the third "_"-separated field and keeps it only if Integer.parseInt accepts it, so
     * "x_y_123_z" gives "123". Inputs like "x_y" (too few fields), "x_y_abc", a value beyond int
     * range, or a null channel end in a caught exception and null.
     */
    private static String parseBookIdFromChannel(String channelId) {
        try {
            String bookId = channelId.split("_")[2];
            Integer.parseInt(bookId);
            return bookId;
        } catch (Exception e) {
            Logger.error(TAG, "parseBookIdFromChannel", e);
        }
        return null;
    }

    /**
     * Returns null for an empty channel or when no numeric book id can be read from it. Otherwise
     * it fills the channel, the book id, the wrapped id ("123" becomes "0123") and the source
     * parsed from the channel prefix.
     */
    public static AttributionData parseFromChannel(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return null;
        }
        try {
            AttributionData data;
            String bookId = parseBookIdFromChannel(channel);
            if (bookId == null) return null;
            data = new AttributionData();
            data.setChannel(channel);
            data.setBookId(bookId);
            data.setWrapBookId("0" + bookId);
            data.setSource(parseSourceFromChannel(channel));
            return data;
        } catch (Exception e) {
            Logger.error(TAG, "parseFromChannel", e);
        }
        return null;
    }

    public static AttributionData parseFromUri(Uri uri) {
        return parseFromUriFlag(uri, false);
    }

    /**
     * Unlike parseFromChannel, this returns a non-null AttributionData for any non-null Uri with a
     * non-empty string form, even when no book id is found.
     */
    public static AttributionData parseFromUriFlag(Uri uri, boolean flag) {
        if (uri == null) return null;
        YYLog.logD(TAG, "parseFromUri deeplink uri：" + uri.toString());
        if (TextUtils.isEmpty(uri.toString())) {
            return null;
        }
        AttributionData data = new AttributionData();
        data.setChannel(uri.getQueryParameter("channelId"));
        String bookId = parseBookIdFromChannel(data.getChannel());
        if (TextUtils.isEmpty(bookId)) {
            // book_info 方式的优先级要低于 channelId 方式
            bookId =  parseBookIdFromBookInfo(uri.getQueryParameter("bookInfo"));
        }
        data.setBookId(bookId);
        data.setWrapBookId("0" + bookId);
        // Here the source comes only from _src_; when it is absent or empty, the field is left as
        // AttributionData holds it.
        String source = uri.getQueryParameter("_src_");
        if (!TextUtils.isEmpty(source)) {
            data.setSource(source);
        }
        // A non-empty utm_info takes precedence, and the Facebook utm_* fallback runs only without
        // it. The two paths set the landing-page flag to true and false respectively, and a
        // decoding failure is logged and leaves UTM info unset.
        String utmInfo = uri.getQueryParameter("utm_info");
        if (!TextUtils.isEmpty(utmInfo)) {
            try {
                byte[] decoded = Base64.decode(utmInfo, Base64.DEFAULT);
                // The decoded bytes become a String in the platform default charset.
                utmInfo = new String(decoded);
                YYLog.logD(TAG, "deeplink传递过来的 utm_info ："+utmInfo);
                data.setUtmInfo(utmInfo);
                data.setFromH5LandingPage(true);
            } catch (Exception e) {
                Logger.error(TAG, "parseFromUri - utm_info decode", e);
            }
        } else {
            AdsData adsData = parseFacebookUtmParams(uri);
            if (adsData != null) {
                try {
                    String utmJson = Util.Gson.toJson(adsData);
                    data.setUtmInfo(utmJson);
                    YYLog.logD(TAG, "Facebook UTM 解析结果："+utmJson);
                    data.setFromH5LandingPage(false);
                } catch (Exception e) {
                    Logger.error(TAG, "parseFromUri - Facebook UTM to JSON", e);
                }
            }
        }
        return data;
    }

    /**
     * Takes the part before the first "-", deletes every "cv" substring, then every digit. For
     * example, "cvfb12-abc" goes to "cvfb12", then "fb12", then "fb". Any exception is logged and
     * yields an empty string.
     */
    private static String parseSourceFromChannel(String channel) {
        String[] split = channel.split("-");
        String source;
        try {
            source = split[0];
            source = source.replace("cv", "");
            source = source.replaceAll("\\d", "");
            return source;
        } catch (Exception e) {
            Logger.error(TAG, "parseSourceFromChannel", e);
        }
        return "";
    }
}
