/*
 * Describes the JSON body of an ad response as Gson-mapped fields: a status code string, a
 * message, and a data block holding a list of ad entries. Each entry carries bid and price values,
 * creative text, landing targets, and nested lists of app, image and video details. It also
 * carries a block of tracking URL lists and a block of string macro values. AdResponseWrapper
 * reads statusCode to decide success and hands the entry list to callers. The @SerializedName
 * strings, not the Java names, must match the JSON keys, so a Java field can be renamed freely but
 * its annotation value cannot.
 */
package com.evveza.sea.api.partener.yydsp.response;

import com.google.gson.annotations.SerializedName;
import com.evveza.sea.api.response.BaseData;

import java.util.List;

/**
 * When Gson reads this class, an absent key leaves an object field null and an int field 0. Each
 * level below may therefore be null and must be checked before use, as AdResponseWrapper does for
 * data and adContents.
 */
public class AdResponse extends BaseData {

    /**
     * Kept as a string, and AdResponseWrapper.hasMore accepts only the exact text "0". Gson reads
     * a numeric 0 in the JSON as the text "0", so both forms succeed, while "00" or " 0" count as
     * failure.
     */
    @SerializedName("code")
    public String statusCode;
    /**
     * Returned as is by AdResponseWrapper.getMessage, and null when the key is absent.
     */
    @SerializedName("msg")
    public String message;
    /**
     * Null when the key is absent; AdResponseWrapper checks it before it reaches adContents.
     */
    @SerializedName("data")
    public AdData data;

    public static class AdData {

        /**
         * Null when the key is missing. AdResponseWrapper.getDataList also turns an empty list
         * into null, so callers see either null or a non-empty list.
         */
        @SerializedName("adContentList")
        public List<AdContent> adContents;

        /**
         * One ad entry. Any int field here that receives a fractional or non-numeric JSON value,
         * such as 1.5, makes Gson fail the whole parse, not just this entry.
         */
        public static class AdContent {

            @SerializedName("request_id")
            public String requestId;
            @SerializedName("bid_id")
            public String bidId;
            @SerializedName("place_id")
            public String placeId;
            @SerializedName("cp_id")
            public String cpId;
            @SerializedName("ad_type")
            public int adType;
            @SerializedName("type")
            public int type;
            @SerializedName("duration")
            public int duration;
            @SerializedName("bidding_duration")
            public int biddingDuration;
            @SerializedName("title")
            public String title;
            @SerializedName("desc")
            public String desc;
            @SerializedName("content")
            public String content;
            @SerializedName("info")
            public String info;
            @SerializedName("action_type")
            public int actionType;
            @SerializedName("land_paging_url")
            public String landPagingUrl;
            @SerializedName("deeplink_url")
            public String deeplinkUrl;
            @SerializedName("applet_id")
            public String appletId;
            @SerializedName("applet_path")
            public String appletPath;
            @SerializedName("cp_weight")
            public int cpWeight;
            @SerializedName("sensitivity")
            public int sensitivity;
            /**
             * Declared as an int, not a boolean, so a JSON true or false under this key fails the
             * parse.
             */
            @SerializedName("is_encrypt")
            public int isEncrypt;
            @SerializedName("price")
            public int price;
            @SerializedName("encrypt_price")
            public String encryptPrice;
            @SerializedName("encrypt_rule")
            public int encryptRule;
            @SerializedName("encrypt_key")
            public String encryptKey;
            @SerializedName("logo_url")
            public String logoUrl;
            @SerializedName("ecpm_mode")
            public int ecpmMode;
            /**
             * Stays 20 when the key is absent, because Gson builds AdContent through its
             * no-argument constructor, which runs this initializer. Every other int field falls
             * back to 0 instead.
             */
            @SerializedName("cache_duration")
            public int cacheDuration = 20;
            /**
             * Null, not empty, when the key is absent. No wrapper turns an empty list here into
             * null, so callers must check both cases; the same holds for imageList and videoList.
             */
            @SerializedName("app_list")
            public List<AppInfo> appList;
            @SerializedName("image_list")
            public List<ImageInfo> imageList;
            @SerializedName("video_list")
            public List<VideoInfo> videoList;
            /**
             * Null when the key is absent. Even when present, each URL list inside it may be null
             * on its own.
             */
            @SerializedName("monitor")
            public MonitorInfo monitor;
            @SerializedName("macro")
            public MacroParams macro;

            /**
             * Several Java names differ from their keys: for example, JSON icon fills iconUrl and
             * pkg_name fills packageName. Search by the annotation string when tracing a key.
             */
            public static class AppInfo {
                @SerializedName("app_id")
                public String appId;
                @SerializedName("icon")
                public String iconUrl;
                @SerializedName("version")
                public String version;
                /**
                 * Read as an int, so a value above 2147483647 does not fit and makes Gson fail the
                 * parse.
                 */
                @SerializedName("size")
                public int size;
                @SerializedName("privacy_url")
                public String privacyUrl;
                @SerializedName("developer_name")
                public String developerName;
                /**
                 * Null when permission_list is absent; each element maps to one PermissionInfo.
                 */
                @SerializedName("permission_list")
                public List<PermissionInfo> permissions;
                @SerializedName("pkg_name")
                public String packageName;
                @SerializedName("download_url")
                public String downloadUrl;

                public static class PermissionInfo {
                    @SerializedName("url")
                    public String url;
                    @SerializedName("content")
                    public String content;
                    @SerializedName("name")
                    public String name;
                }
            }

            /**
             * The short keys h and w fill height and width. An absent dimension reads as 0, which
             * callers cannot tell apart from a real 0.
             */
            public static class ImageInfo {
                @SerializedName("url")
                public String url;
                @SerializedName("h")
                public int height;
                @SerializedName("w")
                public int width;
            }

            /**
             * Uses the same h and w mapping as ImageInfo. The end_image key fills endImageUrl, and
             * an absent duration reads as 0.
             */
            public static class VideoInfo {
                @SerializedName("url")
                public String url;
                @SerializedName("h")
                public int height;
                @SerializedName("w")
                public int width;
                @SerializedName("duration")
                public int duration;
                @SerializedName("cover_url")
                public String coverUrl;
                @SerializedName("end_image")
                public String endImageUrl;
            }

            /**
             * Each field is a list of URL strings stored under one event key. An absent key leaves
             * that list null, while an empty JSON array gives an empty list.
             */
            public static class MonitorInfo {
                @SerializedName("page_urls")
                public List<String> pageUrls;
                @SerializedName("imp_urls")
                public List<String> impUrls;
                @SerializedName("click_urls")
                public List<String> clickUrls;
                @SerializedName("win_notice_urls")
                public List<String> winNoticeUrls;
                @SerializedName("failed_notice_urls")
                public List<String> failedNoticeUrls;
                @SerializedName("mp_urls")
                public List<String> mpUrls;
                @SerializedName("download_start")
                public List<String> downloadStart;
                @SerializedName("download_finish")
                public List<String> downloadFinish;
                @SerializedName("app_start_install_urls")
                public List<String> appStartInstallUrls;
                @SerializedName("app_installed_urls")
                public List<String> appInstalledUrls;
                @SerializedName("app_install_failed_urls")
                public List<String> appInstallFailedUrls;
                @SerializedName("app_installed_active_urls")
                public List<String> appInstalledActiveUrls;
                @SerializedName("app_uninstalled_urls")
                public List<String> appUninstalledUrls;
                @SerializedName("start_urls")
                public List<String> startUrls;
                @SerializedName("first_quartile_urls")
                public List<String> firstQuartileUrls;
                @SerializedName("mid_quartile_urls")
                public List<String> midQuartileUrls;
                @SerializedName("third_quartile_urls")
                public List<String> thirdQuartileUrls;
                @SerializedName("complete_urls")
                public List<String> completeUrls;
                @SerializedName("pause_urls")
                public List<String> pauseUrls;
                @SerializedName("resume_urls")
                public List<String> resumeUrls;
                @SerializedName("close_urls")
                public List<String> closeUrls;
                @SerializedName("skip_urls")
                public List<String> skipUrls;
                /**
                 * These three keys lack the _urls suffix that most other keys in this block use.
                 * When adding a key, copy the exact JSON name rather than following the pattern.
                 */
                @SerializedName("deeplink_success")
                public List<String> deeplinkSuccessUrls;
                @SerializedName("deeplink_failed")
                public List<String> deeplinkFailedUrls;
                @SerializedName("deeplink_start")
                public List<String> deeplinkStartUrls;
            }

            /**
             * Every field is a String, so a JSON number under any key is kept as its text, for
             * example 1080 becomes "1080". No numeric parsing happens at this level.
             */
            public static class MacroParams {
                @SerializedName("ip")
                public String ip;
                @SerializedName("mac")
                public String mac;
                @SerializedName("imei")
                public String imei;
                @SerializedName("imei_md5")
                public String imeiMd5;
                @SerializedName("ua")
                public String userAgent;
                @SerializedName("oaid")
                public String oaid;
                @SerializedName("video_time")
                public String videoTime;
                @SerializedName("idfa")
                public String idfa;
                @SerializedName("idfa_md5")
                public String idfaMd5;
                @SerializedName("progress")
                public String progress;
                @SerializedName("c_down_x")
                public String clickDownX;
                @SerializedName("c_up_x")
                public String clickUpX;
                @SerializedName("c_down_y")
                public String clickDownY;
                @SerializedName("c_up_y")
                public String clickUpY;
                @SerializedName("c_down_offset_x")
                public String clickDownOffsetX;
                @SerializedName("c_down_offset_y")
                public String clickDownOffsetY;
                @SerializedName("c_up_offset_x")
                public String clickUpOffsetX;
                @SerializedName("c_up_offset_y")
                public String clickUpOffsetY;
                @SerializedName("timestamp")
                public String timestamp;
                @SerializedName("width")
                public String width;
                @SerializedName("height")
                public String height;
                @SerializedName("req_width")
                public String requestWidth;
                @SerializedName("req_height")
                public String requestHeight;
                @SerializedName("click_id")
                public String clickId;
                @SerializedName("click_area")
                public String clickArea;
                @SerializedName("event_time_start")
                public String eventTimeStart;
                @SerializedName("event_time_second")
                public String eventTimeSecond;
                @SerializedName("event_time_end")
                public String eventTimeEnd;
                @SerializedName("video_duration")
                public String videoDuration;
                @SerializedName("down_x_abs")
                public String downXAbs;
                @SerializedName("down_y_abs")
                public String downYAbs;
                @SerializedName("up_x_abs")
                public String upXAbs;
                @SerializedName("up_y_abs")
                public String upYAbs;
                @SerializedName("c_up_time")
                public String clickUpTime;
                @SerializedName("display_lux")
                public String displayLux;
                @SerializedName("display_luy")
                public String displayLuy;
                @SerializedName("display_rdx")
                public String displayRdx;
                @SerializedName("display_rdy")
                public String displayRdy;
                @SerializedName("gps_lon")
                public String gpsLon;
                @SerializedName("gps_lat")
                public String gpsLat;
                @SerializedName("tss")
                public String tss;
                @SerializedName("vd")
                public String vd;
                @SerializedName("android_id")
                public String androidId;
                @SerializedName("android_id_md5")
                public String androidIdMd5;
                @SerializedName("all_aa_id")
                public String allAaId;
                @SerializedName("caid")
                public String caid;
                /**
                 * Held as text here, separately from the int AdContent.price of the enclosing
                 * entry.
                 */
                @SerializedName("price")
                public String price;
                @SerializedName("bid_result")
                public String bidResult;
                @SerializedName("button_lux")
                public String buttonLux;
                @SerializedName("button_luy")
                public String buttonLuy;
                @SerializedName("button_rdx")
                public String buttonRdx;
                @SerializedName("button_rdy")
                public String buttonRdy;
            }
        }
    }
}
