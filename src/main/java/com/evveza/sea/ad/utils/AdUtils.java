/*
 * Static helpers used when showing and requesting ads: they choose the title, description, action
 * and legal-notice texts, format prices, discounts and counts, build MD5 keys and trace ids, and
 * test an ad's title, description and app name against keyword lists. The only shared state is a
 * lazily cached content height. Several helpers also read the SDK context and the current user id.
 */
package com.evveza.sea.ad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.YYAppUtil;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.base.response.render.NativeRenderAd;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import adconfig.CpConfig;
import app.config.WordFilterConfig;
import lint.LintSuppress;
import nativead.NativeAd;

public class AdUtils {
    /**
     * Cached result of getAdContentHeight; zero or less means it has not been computed yet.
     */
    private static int cachedContentHeight;

    /**
     * The title and description an ad shows: with no title the description takes its place, and a
     * description equal to the title is dropped. Element 0 is the title, element 1 the description
     * (never null).
     */
    public static String[] splitTitleAndDesc(Context context, String title, String desc) {
        String t = title == null ? "" : title.trim();
        String d = desc == null ? "" : desc.trim();
        // Because of the trim, title " " with desc "Sale" gives ["Sale", ""].
        if (TextUtils.isEmpty(t)) {
            t = d;
            d = "";
        } else if (t.equals(d)) {
            d = "";
        }
        return new String[]{t, d};
    }

    /**
     * Source type 64 is checked before the download flag, so a downloadable ad of that source
     * still gets the first text.
     */
    public static String getActionText(NativeAd nativeAd) {
        if (nativeAd.getAdInfo().getSourceType() == 64) {
            return "去直播间";
        }
        if (nativeAd.getAdInfo().isDownloadAd()) {
            return "立即下载";
        }
        return "查看详情";
    }

    /** The action text of a rendered ad: a native ad's own, else the download or details text. */
    public static String getActionText(com.evveza.sea.ad.base.response.base.render.RenderAd ad) {
        if (ad instanceof NativeAd) {
            return getActionText((NativeAd) ad);
        }
        // Non-native ads skip the source-type check, so only the download flag decides.
        return ad.getAdInfo().isDownloadAd() ? "立即下载" : "查看详情";
    }

    /**
     * Joins package name, user id, scene, position id, current millis and a random number with
     * underscores and hashes the result, so repeated calls for the same scene and position give
     * different ids.
     */
    public static String generateTraceId(String scene, String posId) {
        String currentUserId = AdSdk.getCurrentUserId();
        String packageName = YYAppUtil.getPackageName(AdSdk.getContext());
        long timestamp = System.currentTimeMillis();
        int randomSuffix = YYUtils.getRandom(10000000, 99999999);
        return YYUtils.md5(packageName + "_" + currentUserId + "_" + scene + "_" + posId + "_" + timestamp + "_" + randomSuffix);
    }

    /**
     * Deterministic, unlike generateRequestKey: equal arguments give equal keys. Null strings
     * after the first become empty, a null first one is concatenated as "null", and isPreRequest
     * adds 1 or 0.
     */
    public static String md5Key(String x, String x2, String xx, String parId, String s1, int x1, int x1dot9,
                                int x1dot8, boolean isPreRequest) {
        String allStr = x + (x2 != null ? x2 : "") + (xx != null ? xx : "") + (parId != null ? parId : "") +
                (s1 != null ? s1 : "") + x1 + x1dot9 + x1dot8 + (isPreRequest ? 1 : 0);
        String result = YYUtils.md5(allStr);
        // Lowercased so the key's case does not depend on what YYUtils.md5 returns.
        return result.toLowerCase();
    }

    /**
     * Three random numbers interleaved with the user id, the time and the arguments make every
     * call a fresh key, even for equal arguments.
     */
    public static String generateRequestKey(int x, int adType, int x1) {
        int i1 = YYUtils.getRandom(100000000, 999999999);
        int i2 = YYUtils.getRandom(100000000, 999999999);
        int i3 = YYUtils.getRandom(100000000, 999999999);
        String str = AdSdk.getCurrentUserId() + i1 + System.currentTimeMillis() + i2 + x + adType + i3 + x1;
        return YYUtils.md5(str);
    }

    /**
     * Both texts present stay as given, untrimmed. Both empty give [read, ""]. A lone label or
     * description moves to slot 0 with the read string in slot 1, e.g. ("", "Shop") gives ["Shop",
     * read]. A null context returns the inputs unchanged.
     */
    public static String[] resolveLegalPair(Context context, String sourceLabel, String sourceDesc) {
        if (context == null) return new String[]{sourceLabel, sourceDesc};
        if (!TextUtils.isEmpty(sourceLabel) && !TextUtils.isEmpty(sourceDesc)) return new String[]{sourceLabel, sourceDesc};
        if (TextUtils.isEmpty(sourceLabel) && TextUtils.isEmpty(sourceDesc)) {
            return new String[]{YYUtils.getString(context, R.string.yyad_support_legal_read), ""};
        }
        if (!TextUtils.isEmpty(sourceLabel)) {
            return new String[]{sourceLabel, YYUtils.getString(context, R.string.yyad_support_legal_read)};
        }
        return new String[]{sourceDesc, YYUtils.getString(context, R.string.yyad_support_legal_read)};
    }

    /**
     * Printed as given, with no scaling or decimals: 1999 becomes "￥1999".
     */
    public static String formatPrice(int price) {
        return "￥" + price;
    }

    /**
     * E.g. (100, 20) gives "满100减20".
     */
    public static String formatFullReduce(int fullAmount, int reduceAmount) {
        return String.format("满%s减%s", fullAmount, reduceAmount);
    }

    /**
     * Goes through formatCount, so 12345 gives "销量 1.2w"; formatViewers works the same way.
     */
    public static String formatSales(int count) {
        return String.format("销量 %s", formatCount(count));
    }

    public static String formatViewers(int count) {
        return String.format("观看人数: %s", formatCount(count));
    }

    /**
     * Texts that are only whitespace count as empty after trimming. With both present, the read
     * string is appended when the label has at most maxLabelLen characters: with limit 5, "Brand"
     * gets it and "Brands" does not. With one missing, the read string takes slot 0 and the other
     * text slot 1, so a lone label moves to the second slot.
     */
    public static String[] getTrimmedLegalTexts(Context context, String label, String desc, int maxLabelLen) {
        if (context == null) return new String[]{label, desc};
        String legalText = YYUtils.getString(context, R.string.yyad_support_legal_read);
        if (!TextUtils.isEmpty(label)) {
            label = label.trim();
        }
        if (!TextUtils.isEmpty(desc)) {
            desc = desc.trim();
        }
        if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(desc)) {
            if (label.length() <= maxLabelLen) {
                label += " " + legalText;
            }
            return new String[]{label, desc};
        }
        if (TextUtils.isEmpty(label) && TextUtils.isEmpty(desc)) {
            return new String[]{legalText, ""};
        }
        if (TextUtils.isEmpty(label)) {
            return new String[]{legalText, desc};
        }
        return new String[]{legalText, label};
    }

    // Counts from 10000 on are shown in units of ten thousand ("w"), rounded down to one decimal.
    @LintSuppress("DefaultLocale")
    public static String formatCount(int count) {
        // Negative counts fail both range checks and fall through to "1000w+", as do counts from
        // 10000000 up.
        if (count >= 0 && count < 10000) {
            return "" + count;
        }
        if (count >= 10000 && count < 10000000) {
            float wanCount = (float) count / 10000.0F;
            // Subtracting 0.05 before the half-up %.1f format turns it into rounding down: 12345
            // becomes 1.2345 - 0.05 = 1.1845, printed "1.2w". The decimal mark follows the default
            // locale.
            double rounded = (double) wanCount - 0.05;
            return String.format("%.1f", rounded) + "w";
        }
        return "1000w+";
    }

    /**
     * Screen height minus 60dp, computed once from the SDK context; later changes to the screen
     * height are not picked up.
     */
    public static int getAdContentHeight() {
        if (cachedContentHeight > 0) {
            return cachedContentHeight;
        }
        int screenHeight = ScreenUtils.getScreenHeight(AdSdk.getContext());
        cachedContentHeight = screenHeight - YYUtils.dp2px(AdSdk.getContext(), 60.0F);
        return cachedContentHeight;
    }

    /**
     * Returns one or two elements, and two only when both texts are non-empty after trimming.
     * Otherwise the label, else the description, is the main text and the other is dropped. The
     * read string is appended when the main text is shorter than maxLabelLen (strictly, unlike
     * getTrimmedLegalTexts) and replaces an empty one: ("Brand", null, 10) gives ["Brand " +
     * read].
     */
    public static String[] getLegalTexts(Context context, String label, String desc, int maxLabelLen) {
        String readText;
        if (context != null) {
            readText = YYUtils.getString(context, R.string.yyad_support_legal_read);
        } else {
            readText = "支持正版阅读";
        }
        String mainText;
        String subText;
        // Emptiness is tested before trimming, so label "  " with desc "D" takes this branch and
        // ends as [read, "D"].
        if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(desc)) {
            mainText = label.trim();
            subText = desc.trim();
        } else {
            mainText = "";
            if (!TextUtils.isEmpty(desc)) {
                mainText = desc.trim();
            }
            subText = "";
            if (!TextUtils.isEmpty(label)) {
                mainText = label.trim();
            }
        }
        if (!TextUtils.isEmpty(mainText)) {
            if (mainText.length() < maxLabelLen) {
                mainText = mainText + " " + readText;
            }
        } else {
            mainText = readText;
        }
        if (!TextUtils.isEmpty(mainText) && !TextUtils.isEmpty(subText)) {
            return new String[]{mainText, subText};
        }
        if (TextUtils.isEmpty(mainText) && TextUtils.isEmpty(subText)) {
            return new String[]{readText};
        }
        return new String[]{mainText};
    }

    /**
     * Whether the page banner gives the ad its preferred layout 231 rather than 230: a video ad
     * while the device is on Wi-Fi (so the video plays without mobile data).
     */
    public static boolean isPreferredAd(Context context, NativeRenderAd ad) {
        if (context == null || ad == null || ad.getAdInfo() == null || !ad.getAdInfo().isVideo()) {
            return false;
        }
        // A missing connectivity service or no active network counts as not on Wi-Fi.
        android.net.ConnectivityManager cm =
                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // getPackageInfo throws NameNotFoundException for an absent package; that and any other
        // exception yield false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Requires a native render ad whose CP name the config matches. Any descList keyword found in
     * the title, display description or app name then gives true at the first hit. logKeywordMatch
     * repeats this search to log the match.
     */
    public static boolean matchesCpKeyword(CpConfig cpConfig, RenderAd renderAd) {
        if (!(renderAd instanceof NativeRenderAd)) {
            return false;
        }
        NativeRenderAd nativeRenderAd = (NativeRenderAd) renderAd;
        if (cpConfig != null && cpConfig.isCpMatched(nativeRenderAd.getAdInfo().getCpName())) {
            String title = nativeRenderAd.getTitle();
            String desc = nativeRenderAd.getDisplayDescription();
            String appName = nativeRenderAd.getAppInfo() == null ? "" : nativeRenderAd.getAppInfo().appName;
            List<String> descList = cpConfig.descList;
            if (descList != null) {
                for (String keyword : descList) {
                    if ((!TextUtils.isEmpty(title) && title.contains(keyword)) ||
                            (!TextUtils.isEmpty(desc) && desc.contains(keyword)) ||
                            (!TextUtils.isEmpty(appName) && appName.contains(keyword))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isSpecialErrorCode(int errorCode) {
        return errorCode == 665;
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Same search as matchesCpKeyword but with no CP check. A null, disabled or empty word list
     * gives false before the ad is read.
     */
    public static boolean matchesWordFilter(WordFilterConfig filterConfig, RenderAd nativeRenderAd) {
        if (filterConfig == null || filterConfig.words == null || filterConfig.isDisabled() || filterConfig.words.size() <= 0) {
            return false;
        }
        String title = nativeRenderAd.getTitle();
        String desc = nativeRenderAd.getDisplayDescription();
        String appName = nativeRenderAd.getAppInfo() == null ? "" : nativeRenderAd.getAppInfo().appName;
        for (String word : filterConfig.words) {
            if ((!TextUtils.isEmpty(title) && title.contains(word)) ||
                    (!TextUtils.isEmpty(desc) && desc.contains(word)) ||
                    (!TextUtils.isEmpty(appName) && appName.contains(word))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSkippedAd(String adType) {
        return false;
    }

    /**
     * MotionEvent coordinates are relative to the view that received the event. Bounds are strict
     * after truncation: x = 0.7 becomes 0 and counts as outside, as do points on the right or
     * bottom edge.
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        if (event == null) return false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (view == null) return false;
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        return x > 0 && x < width && y > 0 && y < height;
    }

    /**
     * Logs the config once the CP matches, then checks each keyword against title, description and
     * app name in that order and logs only the first match.
     */
    public static void logKeywordMatch(CpConfig cpConfig, NativeRenderAd nativeRenderAd) {
        if (cpConfig == null || !cpConfig.isCpMatched(nativeRenderAd.getAdInfo().getCpName())) {
            return;
        }
        YYLog.logE("YYNativeObj", cpConfig.toString());
        String title = nativeRenderAd.getTitle();
        String desc = nativeRenderAd.getDisplayDescription();
        String appName = nativeRenderAd.getAppInfo() == null ? "" : nativeRenderAd.getAppInfo().appName;
        List<String> descList = cpConfig.descList;
        if (descList != null) {
            for (String keyword : descList) {
                if (!TextUtils.isEmpty(title) && title.contains(keyword)) {
                    YYLog.logE("YYNativeObj", "关键字：" + keyword + " 匹配上了标题：" + title);
                    return;
                }
                if (!TextUtils.isEmpty(desc) && desc.contains(keyword)) {
                    YYLog.logE("YYNativeObj", "关键字：" + keyword + " 匹配上了描述：" + desc);
                    return;
                }
                if (!TextUtils.isEmpty(appName) && appName.contains(keyword)) {
                    YYLog.logE("YYNativeObj", "关键字：" + keyword + " 匹配上了应用名称：" + appName);
                    return;
                }
            }
        }
    }

    /**
     * Failures such as ActivityNotFoundException, when no app handles the URI, are caught and only
     * printed.
     */
    public static void openUrlInBrowser(Activity activity, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fully opaque, with each colour channel drawn from 0 to 255.
     */
    public static int randomColor() {
        Random random = new Random();
        int alpha = 255;
        int red = random.nextInt(256);
        int green = random.nextInt(256);
        int blue = random.nextInt(256);
        return Color.argb(alpha, red, green, blue);
    }
}
