/*
 * Builds ad containers for ReportItem requests through cached AdStrategy instances. getAdHandler
 * creates one strategy per width value and keeps it in a static map, requestAd uses it to build a
 * container and passes it to the AdLoadCallback, and destroyAll releases every cached strategy.
 * For sequence 5002 the container is delivered only after a signed request for SignData succeeds;
 * other sequences get theirs synchronously.
 */
package com.evveza.sea.local;

import android.content.Context;

import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.json.YYType;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.bean.sign.SignData;
import com.evveza.sea.local.ad.AdContainer;
import com.evveza.sea.local.ad.AdStrategy;
import com.evveza.sea.local.ad.banner.BannerRewardAd;
import com.evveza.sea.local.ad.screen.ScreenAdManager;

import model.ReportItem;
import net.sign.UrlBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class AdManager {

    /**
     * Strategies are shared by all requests for the life of the process; destroyAll does not
     * remove entries, so later lookups return the same instances.
     */
    private static final Map<Integer, AdStrategy> handlers = new HashMap<>();

    public static AdStrategy getAdHandler(int width) {
        AdStrategy strategy = handlers.get(width);
        if (strategy == null) {
            if (width == 5) {
                strategy = new BannerRewardAd();
            } else if (width == 15) {
                strategy = new ScreenAdManager();
            }
            handlers.put(width, strategy);
        }
        return strategy;
    }

    public static void requestAd(ReportItem item, AdLoadCallback callback) {
        if (item.sequence == 5002) {
            // 这里获取七日签到配置
            String url = "https://gateway.example/goway/act/app/sevenSignin/getConf";
            HashMap<String, String> requestBodyMap = new HashMap<>();
            Context context = AdSdk.getContext();
            String gotoUrl = UrlBuilder.buildSignedUrl(context, url, requestBodyMap);
            // The anonymous subclass keeps the full generic type NewApiResponse<SignData> in its
            // signature, so getType can return it for parsing.
            Type type = new YYType<NewApiResponse<SignData>>() {}.getType();
            AdApi.request(context, gotoUrl, requestBodyMap, true, type, new NewApiListener<SignData>() {
                @Override
                public void onSuccess(SignData data) {
                    // The container is built only once the response arrives, so SignData can be
                    // stored in its response field; on failure no container is built.
                    AdContainer container = getAdHandler(item.width).createContainer(item.sequence);
                    container.response = data;
                    callback.onSuccess(container);
                }

                @Override
                public void onFailure(int code, String msg) {
                    callback.onFailure(code, msg);
                }
            });
        } else {
            // The callback runs on the caller's thread before requestAd returns.
            callback.onSuccess(getAdHandler(item.width).createContainer(item.sequence));
        }
    }

    public static void destroyAll() {
        for (Map.Entry<Integer, AdStrategy> handlerEntry : handlers.entrySet()) {
            handlerEntry.getValue().destroy();
        }
    }
}
