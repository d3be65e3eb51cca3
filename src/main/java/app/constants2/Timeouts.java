/*
 * Millisecond timeout constants plus a video media type string; for example, ten minutes is 10 ×
 * 60 × 1000 = 600000.
 */
package app.constants2;

public interface Timeouts {
    // 超时时间定义，单位毫秒
    long TIMEOUT_10_MIN = 600000L;
    long TIMEOUT_20_MIN = 1200000L;
    long TIMEOUT_15_MIN = 900000L;
    long TIMEOUT_30_MIN = 1800000L;

    long TIMEOUT_10_SEC = 10 * 1000;

    // 媒体类型：视频
    String MEDIA_TYPE_VIDEO = "video";
}
