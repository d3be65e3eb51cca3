/*
 * Turns screen-type strings and numeric ad-type codes into display labels for logs or UI.
 */
package com.evveza.sea.ad.utils;

/**
 * 提供广告类型的中文名称
 */
public class AdTypeNames {

    /**
     * halfScreen and fullScreen both map to the same half-screen label. Any other value, including
     * null, is returned unchanged.
     */
    public static String getScreenTypeName(String type) {
        if ("halfScreen".equals(type) || "fullScreen".equals(type)) {
            return "半屏广告";
        }
        return type;
    }

    /**
     * Codes 13 to 16 carry template labels and 60 to 70 carry self-rendered labels, while 10 to 12
     * name splash, rewarded video and full-screen video. Any other code, such as 0 or 17, returns
     * the "not set" label.
     */
    public static String getAdTypeName(int adType) {
        String adTypeName;
        switch (adType) {
            case 10:
                adTypeName = "开屏";
                break;
            case 11:
                adTypeName = "激励视频";
                break;
            case 12:
                adTypeName = "全屏视频";
                break;
            case 13:
                adTypeName = "插屏(模板)";
                break;
            case 14:
                adTypeName = "Draw广告(模板)";
                break;
            case 15:
                adTypeName = "信息流广告(模板)";
                break;
            case 16:
                adTypeName = "Banner广告(模板)";
                break;
            case 60:
                adTypeName = "贴片(自渲染)";
                break;
            case 61:
                adTypeName = "插屏(自渲染)";
                break;
            case 62:
                adTypeName = "Draw视频(自渲染)";
                break;
            case 63:
                adTypeName = "信息流(自渲染)";
                break;
            case 64:
                adTypeName = "直播(自渲染)";
                break;
            case 65:
                adTypeName = "Banner20:3(自渲染)";
                break;
            case 66:
                adTypeName = "百度竖版视频(自渲染)";
                break;
            case 67:
                adTypeName = "头条Banner自渲染(自渲染)";
                break;
            case 68:
                adTypeName = "百度内容H5(自渲染)";
                break;
            case 69:
                adTypeName = "浮层(自渲染)";
                break;
            case 70:
                adTypeName = "开屏(自渲染)";
                break;
            default:
                adTypeName = "未设置";
                break;
        }
        return adTypeName;
    }
}
