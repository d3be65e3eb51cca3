package com.evveza.sea.api.response.basics.render;

/**
 * Callbacks for one rendered ad: display, click, close, video progress, errors and download start.
 */
public interface RenderAdListener {
    /**
     * 广告曝光。
     */
    public void onAdShow();

    /**
     * 点击广告
     */
    public void onAdClick();

    /**
     * 广告关闭
     */
    public void onAdClose();

    public void onAdClose2();

    /**
     * 视频播放完毕。
     */
    public void onVideoComplete();

    /**
     * 视频播放进度
     *
     * @param percent
     */
    public void onVideoProgress(int percent);

    /**
     * 广告请求失败。
     *
     * @param code
     * @param message
     */
    public void onAdError(int code, String message);


    /**
     * 准备开始下载
     */
    public void onStartDownload();
}
