package com.evveza.sea.ad.scene;

import app.ad.AdState;
import base.BaseScene;
import app.config.AdSettings2;

import com.evveza.common.YYLog;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.sea.ad.AdCallback;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.reader.controller.ReaderAdController;
import com.evveza.sea.ad.reader.handle.pop.ReadPopAdHandler;
import com.evveza.sea.ad.touch.CpcConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the CPC and ad configuration and hands it to the ad components.
 */
public class AdConfigLoader extends BaseScene {

    /**
     * Banner refresh values from the ad configuration, keyed by cp.
     *
     * <p>Populated by {@link #loadAndApplyConfig} when the ad configuration contains
     * {@code bannerRefreshCfg}.
     */
    public static Map<String, String> paramValues = new HashMap<>();

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    /**
     * Loads the CPC (cost-per-click) configuration for the given space type and passes
     * the result to {@link CpcConfigManager}.
     *
     * @param spaceType the space type to load the CPC config for
     */
    public static void loadCpcConfig(int spaceType) {
        // Runs before the request is sent, so it always comes before applyResponse for this load,
        // and it also runs when the request later fails.
        CpcConfigManager.getInstance().reset();
        YYLog.logD("loadCpcConfig", "start load:");
        AdApi.requestCpcConfig(spaceType, new NewApiListener<cpc.CpcResponse>() {
            @Override
            public void onSuccess(cpc.CpcResponse cpcResponse) {
                CpcConfigManager.getInstance().applyResponse(cpcResponse);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Nothing is applied on failure; the manager is left in whatever state reset
                // put it in.
                YYLog.logD("loadCpcConfig", "code:" + code + " message:" + msg);
            }
        });
    }

    /**
     * Loads the ad configuration and applies it to the runtime components.
     *
     * <p>On success:
     * <ol>
     *   <li><b>3a</b> — Populate {@link #paramValues} from {@code AdSettings2.bannerRefreshCfg}</li>
     *   <li><b>3b</b> — Push the full config to {@link ReaderAdController}</li>
     *   <li><b>3c</b> — Update {@link AdState#splashAdReady} when the config contains
     *       a {@code pdfcCfg} entry</li>
     *   <li><b>3d</b> — Show the "start book" pop-up ad when {@code callback} is
     *       {@code null} or {@code needReplace} is {@code true}</li>
     *   <li><b>3e</b> — Fire the caller-supplied {@code callback} with the config</li>
     * </ol>
     *
     * <p>The {@code onFailure} branch is intentionally a no-op.
     *
     * @param spaceType  space type forwarded to {@link AdApi#requestAdConfig}
     * @param callback   caller-supplied callback, may be {@code null}; invoked at the end of {@code onSuccess}
     * @param needReplace when {@code true}, the "start book" pop-up is shown even when
     *                    {@code callback} is non-null
     * @param readOpen   forwarded to {@link ReadPopAdHandler#onReadOpen} as the third argument
     */
    public static void loadAndApplyConfig(final int spaceType,
                                          final AdCallback callback,
                                          final boolean needReplace,
                                          final boolean readOpen) {
        AdApi.requestAdConfig(spaceType, new NewApiListener<AdSettings2>() {
            @Override
            public void onSuccess(AdSettings2 bean) {
                // A null body counts as no config: no state changes and the callback is never
                // fired.
                if (bean == null) {
                    return;
                }

                // 3a. Populate paramValues
                List<AdSettings2.CpRefreshConfig> bannerRefreshCfg = bean.bannerRefreshCfg;
                // Entries are only added or overwritten, never removed, so a cp missing from a
                // later config keeps its old value. A cp listed twice keeps the last one; a time
                // of 30 is stored as "30".
                if (bannerRefreshCfg != null) {
                    for (AdSettings2.CpRefreshConfig cpCfg : bannerRefreshCfg) {
                        paramValues.put(cpCfg.cp, "" + cpCfg.time);
                    }
                }

                // 3b. Set config on ReaderAdController
                ReaderAdController.getInstance().setConfig(bean);

                // 3c. Update splashAdReady based on pdfcCfg presence
                AdSettings2.SlideConfig pdfcCfg = bean.pdfcCfg;
                // splashAdReady changes only when pdfcCfg is present. A slideSwitch of exactly 2
                // sets it true, and any other value sets it false.
                if (pdfcCfg != null) {
                    AdState.splashAdReady = 2 == pdfcCfg.slideSwitch;
                }

                // 3d. Show the start-book pop when there is no callback or a replace was requested
                if (null == callback || needReplace) {
                    // The second argument is true only when there is no callback. With needReplace
                    // and a callback, the pop runs first and the callback follows.
                    ReadPopAdHandler.getInstance().onReadOpen(bean.startBookAd, callback == null, readOpen);
                }

                // 3e. Fire caller-supplied callback last
                if (null != callback) {
                    // Runs after every update above, so the callback sees paramValues and the
                    // controller already holding this config.
                    callback.onResult(bean);
                }
            }

            // Neither shared state nor the callback is touched here, so a caller waiting on the
            // callback gets no result after a failed request.
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
