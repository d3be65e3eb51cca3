package com.evveza.adreader.util;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.DynamicModeConfigBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Decides whether the SDK may run, based on a server config. After the first non-null config is
 * cached, later checks use it without another request.
 */
public class DynamicModeManager {

    private int requestCount = 0;
    private DynamicModeConfigBean cachedConfig;
    public interface  ResultCallback{
        void onResult(boolean canRunSdk);
    }
    private static DynamicModeManager INSTANCE = new DynamicModeManager();

    public static DynamicModeManager getInstance(){
        return INSTANCE;
    }

    public void registerSdkInitListener(EvveZaApplication.SdkInitListener listener) {

    }





    // 阅读总时长与启动天数都满足配置时才放行
    private void checkReadConditions(DynamicModeConfigBean result, ResultCallback callback){
        long read = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_read_total_time", 0L);
        long firstStart = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_first_start_date", 0L);
        // A value of -1 in the config turns that threshold off.
        boolean metRead = result.getTotalReadAge() == -1 || result.getTotalReadAge() <= read;
        boolean afterMtTime = false;
        long current = System.currentTimeMillis();
        long deltaMillis = current - firstStart ;
        int inStartMtTime = (int) (deltaMillis % (24 * 60 * 60) == 0 ? deltaMillis / (24 * 60 * 60) :deltaMillis / (24 * 60 * 60) + 1 );
        if (result.getLoginDay() == -1 || inStartMtTime >= result.getLoginDay()){
            afterMtTime = true;
        }
        if (metRead && afterMtTime){
            // On a pass, user_agreement is stored as true before the callback is told.
            AppInfoUtil.putBooleanPref("user_agreement", true);
            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }

    private void fetchConfig(Context context, ResultCallback callback) {
        String url = ActionUrl.getUrl(context, 101, new HashMap<>());
        ApiEngine.postFormASync(context, url,
                new HashMap<>(),
                new ApiListener() {
                    private static void reportFailure(ResultCallback callback) {
                        callback.onResult(false);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        YYHandler.getInstance().runOnUi(() -> reportFailure(callback));
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        // A non-zero response code never reaches the callback.
                        if (response.getCode() == 0) {
                            Type type = new TypeToken<DynamicModeConfigBean>(){}.getType();
                            DynamicModeConfigBean result = AppInfoUtil.toBeanViaJsonType(response.getData(),type);
                            // The result is cached even when null, in which case the next check
                            // fetches again.
                            cachedConfig = result;
                            YYHandler.getInstance().runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    if (cachedConfig == null){
                                        callback.onResult(false);
                                    } else {
                                        checkReadConditions(cachedConfig,callback);
                                    }
                                }
                            });
                        }
                    }
                }, null, false);
    }

    public void checkDynamicMode(Context context,ResultCallback callback){
        // With a cached config the callback runs synchronously on the caller's thread. Otherwise
        // it runs later on the UI thread.
        if (cachedConfig != null){
            checkReadConditions(cachedConfig,callback);
        } else {
            fetchConfig(context,callback);
        }

    }
}
