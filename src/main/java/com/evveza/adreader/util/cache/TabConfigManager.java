/*
 * Fetches the tab configuration from the API into the singleton's public tabConfig, then on the
 * main thread notifies the caller's callback and runs any actions waiting in runWhenReady.
 * runWhenReady posts an action at once when tabConfig is present, or parks it until the next
 * successful load. Separately it keeps a comma-joined tab id list built by addTabId and a loaded
 * flag that callers set.
 */
package com.evveza.adreader.util.cache;

import android.text.TextUtils;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import app.ads.ConfigData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 频道(Tab)配置管理
 * 负责加载和管理 Tab 配置数据
 */
public class TabConfigManager {
    
    private static final TabConfigManager INSTANCE = new TabConfigManager();
    
    public static TabConfigManager getInstance() {
        return INSTANCE;
    }
    
    public ConfigData tabConfig;
    public String tabIds;
    
    private String tabIdList = "";
    /**
     * Changed only through setLoaded; loadTabConfig leaves it alone.
     */
    private boolean loaded = false;
    /** Actions waiting for the first tabConfig, run on the main thread once it arrives. */
    private final List<Runnable> readyActions = new ArrayList<>();
    
    public boolean isLoaded() {
        return loaded;
    }
    
    public String getTabIds() {
        return tabIdList;
    }
    
    /**
     * Posts an empty parameter map to the URL ActionUrl builds; a non-zero response code or a
     * failure is ignored, so neither the callback nor the waiting actions run and the actions stay
     * queued for a later call.
     */
    public void loadTabConfig(TabConfigCallback callback) {
        HashMap<String, String> param = new HashMap<>();
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 87, param);
        
        ApiEngine.postFormASyncWithTag("loadTabConfig", url, param, new ApiListener() {
            @Override
            public void onResponse(ApiResponse result) {
                if (result.getCode() != 0)
                    return;
                // Assigned before the main-thread post, so a runWhenReady call in between sees
                // tabConfig set and posts directly instead of queueing.
                TabConfigManager.getInstance().tabConfig = AppInfoUtil.toBeanViaJson(result.getData(), ConfigData.class);
                CoroutineHandler.post(Dispatcher.MAIN, () -> {
                    // The callback runs before any queued action.
                    notifyCallback(callback);
                    runReadyActions();
                });
            }
            
            @Override
            public void onFailure(int errCode, String msg) {
            }
        }, true);
    }
    
    private static void notifyCallback(TabConfigCallback callback) {
        if (callback != null) {
            callback.onTabConfigLoaded();
        }
    }
    
    /**
     * Runs the action on the main thread as soon as tabConfig is there: now (posted) when it is
     * already loaded, else after the next successful loadTabConfig.
     */
    public void runWhenReady(Runnable action) {
        if (action == null) {
            return;
        }
        // tabConfig is never cleared here, so after the first load every action posts at once and
        // later loads do not rerun earlier actions.
        if (tabConfig != null) {
            CoroutineHandler.post(Dispatcher.MAIN, action);
            return;
        }
        synchronized (readyActions) {
            readyActions.add(action);
        }
    }

    private void runReadyActions() {
        List<Runnable> actions;
        synchronized (readyActions) {
            // Copies and clears under the lock, then runs outside it, so an action may call
            // runWhenReady without blocking and each queued action runs once.
            actions = new ArrayList<>(readyActions);
            readyActions.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
    
    /**
     * Appends an id unless the whole list string already contains it, e.g. adding "a", "b", "a"
     * gives "a,b".
     */
    public void addTabId(String tabId) {
        if (TextUtils.isEmpty(tabIdList)) {
            tabIdList = tabId;
        } else if (!tabIdList.contains(tabId)) {
            tabIdList = tabIdList + "," + tabId;
        }
    }
    
    public interface TabConfigCallback {
        void onTabConfigLoaded();
    }
}
