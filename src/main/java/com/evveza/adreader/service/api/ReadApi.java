package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.TarGzUtils;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Reader requests: reading config, read-time tasks and rewards, reward-video signatures, the font
 * packages and the benefit account.
 */
public class ReadApi {
    private volatile static ReadApi mApi;

    private ReadApi() {
    }

    public static ReadApi instance() {
        if (mApi == null) {
            synchronized (ReadApi.class) {
                if (mApi == null) {
                    mApi = new ReadApi();
                }
            }
        }
        return mApi;
    }

    private static Context app() {
        return EvveZaApplication.getContext();
    }

    /**
     * 阅读器每次进入获取配置信息. The listener gets (code, UserReadCfg), or (code, null) when the reply
     * failed or did not parse.
     */
    public void getUserReadConfig(Context context, int bookId, ActionListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        String url = ActionUrl.getUrl(context, 15, params);
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (listener == null) {
                    return;
                }
                if (response.getCode() != 0) {
                    listener.onResponse(response.getCode(), null);
                    return;
                }
                UserReadCfg cfg = AppInfoUtil.toBeanViaJson(response.getData(), UserReadCfg.class);
                listener.onResponse(cfg == null ? -1 : 0, cfg);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    listener.onResponse(code, null);
                }
            }
        }, null, true);
    }

    /**
     * 阅读任务配置 (read-time task list and coins).
     */
    public void getUserReadTaskConfig(ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(app(), 16, params);
        ApiEngine.postFormASync(app(), url, params, listener, null, true);
    }

    /**
     * First login of the day for the read-time tasks.
     */
    public void getFirstLoginInfo(ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        String url = ActionUrl.signUrl(app(), ActionUrl.URL_READ_TASK_FIRST_LOGIN, params);
        ApiEngine.postFormASync(app(), url, params, listener, null, true);
    }

    /**
     * 领取每日阅读时长奖励 of the given level.
     */
    public void requestDailyReadTimeTask(Context context, String level, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("level", level);
        String url = ActionUrl.getUrl(context, 105, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }

    /**
     * 领取连续阅读奖励.
     */
    public void requestSuccessiveReadTimeTask(Context context, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(context, 106, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }

    /**
     * 获取视频签名 for a reward video: the task (or book) it is for, its id, the book and the ad
     * type.
     */
    public void getTaskReadExtr(int taskType, int taskId, int bookId, int adType, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("taskType", taskType + "");
        params.put("taskId", taskId + "");
        params.put("bookId", bookId + "");
        params.put("adType", adType + "");
        String url = ActionUrl.getUrl(app(), 84, params);
        ApiEngine.postFormASync(app(), url, params, listener, null, true);
    }

    /**
     * Reports a book the user started reading (new-book reward).
     */
    public void UploadNewBookId(int bookId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        String url = ActionUrl.signUrl(app(), ActionUrl.URL_READ_NEW_BOOK_UPLOAD, params);
        ApiEngine.postFormASync(app(), url, params, listener, null, true);
    }

    /**
     * 注册账号 of the benefit (coins) system; the reply is not needed.
     */
    public void registerWB() {
        Map<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(app(), 133, params);
        ApiEngine.postFormASync(app(), url, params, null, null, true);
    }

    /**
     * Downloads the font package at url on a background task and unpacks it as font number
     * typefaceId; callback is told when the font is in place. A failed download calls nothing.
     */
    public void downloadFontGzip(Context context, String url, int typefaceId, TarGzUtils.UnzipCallback callback) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        try {
                            byte[] data = ApiEngine.getSyncBytes(context, url, null, true);
                            if (data == null || data.length == 0) {
                                return;
                            }
                            TarGzUtils.unzipFontPackage(data, typefaceId, callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
