/*
 * Carries one ad slot's display data and passes view lifecycle events to the strategy that created
 * it. onPrepare forwards to the strategy's show and onDisplay forwards to its onShow, both with
 * the config given to setConfig; with a null strategy both do nothing.
 */
package com.evveza.sea.local.ad;

import android.app.Activity;

import com.evveza.sea.api.response.ResponseData;

import java.util.ArrayList;
import java.util.List;

public class AdContainer<Config> {

    public ResponseData response;

    /**
     * Stays null until setConfig is called, then goes unchanged to show and onShow.
     */
    Config config;

    /** Unique id the strategy generates for each container. */
    public String id;

    public int sortIndex;

    public int adCount;

    public int interval;

    public int maxCount;

    public int rewardMinutes;

    public int pageType;

    public String cacheKey;

    public int displayType;

    public String imageUrl;

    public int startIndex;

    public String title;
    public String subTitle;

    public String linkUrl;

    public String dialogTitle;

    public String extraParam;

    public String sourceName;

    public String extraInfo;

    public int styleType;

    public List<String> tags = new ArrayList<>();

    public String buttonText;

    public int imageMode;

    public List<String> imageUrls = new ArrayList<>();

    public String lastExposeTime;

    public String totalReadSeconds;

    public int viewWidth;

    public int clickType;

    public String appName;

    public String iconUrl;

    AdStrategy<Config> strategy;

    public AdContainer(AdStrategy<Config> strategy) {
        this.strategy = strategy;
    }

    /**
     * screenWidth and screenHeight are unused; for BannerRewardAd this starts the video and
     * reports a click.
     */
    public void onPrepare(Activity activity, int screenWidth, int screenHeight) {
        if (strategy != null) {
            strategy.show(activity, config);
        }
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * displayWidth is unused; for BannerRewardAd each call records and reports one more exposure.
     */
    public void onDisplay(int displayWidth) {
        if (strategy != null) {
            strategy.onShow(config);
        }
    }

}
