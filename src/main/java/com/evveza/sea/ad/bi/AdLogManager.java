/*
 * Buffers ad-event records as JSON lines, one buffer per report kind, writes them to per-minute
 * files under app/ad and later uploads them in batches. The log and add methods append only the
 * first record of a list to that kind's StringBuffer. A flush copies and clears the buffer and
 * writes the copy to a file named after the current minute; a flush runs when the buffer passes
 * its size threshold, on flushAll, or on each startTask tick. recoverPendingLogs moves files from
 * past minutes through a temp path into retry files of at most 1000 lines. uploadRetryFiles then
 * posts each retry file to the endpoint of its kind and deletes the file once the upload succeeds.
 * Request records skip the buffers and go straight to adlog.txt.
 */
package com.evveza.sea.ad.bi;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.evveza.common.TimeTaskLoop;
import com.evveza.common.YYUtils;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.io.YYFileUtils;
import com.evveza.common.json.YYType;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AdBase;
import ads.AdConfig;
import ads.AdItem;
import ads.AdRecord;
import ads.AdReport;
import ads.AppInfo;
import ads.MaterialPullRecord;
import ads.NeedShowRecord;
import com.evveza.sea.ad.AdSdkConfig;
import com.evveza.sea.ad.api.AdApiService;
import net.sign.UrlBuilder;

/**
 * The mutable state is the buffers, each synchronized on itself, and the two counters backoffMs
 * and pollCount, which startTask updates without a lock.
 */
public class AdLogManager implements TimeTaskLoop.TaskListener {
    
    /**
     * Numeric kind codes. uploadRetryFiles picks one from a retry file's name and readLogFile uses
     * it to choose the record class. The value 0 stands for a name that matched no kind, and that
     * file is skipped.
     */
    public interface LogKind {
        int NEED_SHOW = 1;
        int MATERIAL = 2;
        int MATERIAL_PULL = 3;
        int SHOW = 4;
        int CLICK = 5;
        int DISPLAY_END = 6;
        int ADLOG = 7;
        int POOL = 8;
        int REAL_SHOW = 9;
        int SHOULD_CLICK = 10;
        int SECOND_POP = 11;
    }

    /**
     * Lazy holder: the JVM initializes this nested class, and so builds the single instance, on
     * the first call to getInstance, and class initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final AdLogManager INSTANCE = new AdLogManager();
    }

    /**
     * Threshold for backoffMs in startTask. Below it every tick recovers pending logs; at or above
     * it only every third tick does.
     */
    final long retryIntervalMs = 60000L;
    /**
     * Grows by flushDelayMs on each startTask call while it is at most retryIntervalMs, so it
     * settles at 80000; nothing in this class lowers it.
     */
    long backoffMs = 0L;
    /**
     * Step added to backoffMs on each startTask call.
     */
    final long flushDelayMs = 20000L;
    /**
     * Counts the ticks skipped since the last recovery once backoffMs has reached retryIntervalMs.
     */
    private int pollCount = 0;
    /**
     * Maximum number of lines per retry file written by recoverLogFile, and so the most records
     * one upload request carries.
     */
    final int bufferLimit = 1000;
    /**
     * Every kind below follows one scheme inside this directory: a base file name that flushes
     * extend with a minute key, a buffer, a temp path used while splitting, and a retry prefix
     * that recoverLogFile writes and uploadRetryFiles matches to choose the endpoint.
     */
    private final String adDir = "app/ad";
    private final String needShowFileName = "ad_need_show_log.txt";
    /**
     * Guarded by synchronizing on itself, as are the other buffers. Append and flush take the same
     * lock, so a record appended during a flush lands either in the copy or in the cleared buffer,
     * never in neither.
     */
    private final StringBuffer needShowBuffer = new StringBuffer();
    final String needShowPath = adDir + "/" + needShowFileName;
    private final String needShowTempPath = adDir + "/ad_need_show_log_temp.txt";
    private final String needShowRetryName = "ad_need_show_log_retry_";
    private final String needShowRetryPath = adDir + "/" + needShowRetryName;
    private final String materialFileName = "ad_material_log.txt";
    private final StringBuffer materialBuffer = new StringBuffer();
    final String materialPath = adDir + "/" + materialFileName;
    private final String materialTempPath = adDir + "/ad_material_log_temp.txt";
    private final String materialRetryName = "ad_material_log_retry_";
    private final String materialRetryPath = adDir + "/" + materialRetryName;
    private final String materialPullFileName = "ad_material_pull_log.txt";
    private final StringBuffer materialPullBuffer = new StringBuffer();
    final String materialPullPath = adDir + "/" + materialPullFileName;
    private final String materialPullTempPath = adDir + "/ad_material_pull_log_temp.txt";
    private final String materialPullRetryName = "ad_material_pull_log_retry_";
    private final String materialPullRetryPath = adDir + "/" + materialPullRetryName;
    private final String realShowFileName = "ad_real_show_log.txt";
    private final StringBuffer realShowBuffer = new StringBuffer();
    final String realShowPath = adDir + "/" + realShowFileName;
    private final String realShowTempPath = adDir + "/ad_real_show_log_temp.txt";
    private final String realShowRetryName = "ad_real_show_log_retry_";
    private final String realShowRetryPath = adDir + "/" + realShowRetryName;
    private final String shouldClickFileName = "ad_should_click_log.txt";
    private final StringBuffer shouldClickBuffer = new StringBuffer();
    final String shouldClickPath = adDir + "/" + shouldClickFileName;
    private final String shouldClickTempPath = adDir + "/ad_should_click_log_temp.txt";
    private final String shouldClickRetryName = "ad_should_click_log_retry_";
    private final String shouldClickRetryPath = adDir + "/" + shouldClickRetryName;
    private final String secondPopFileName = "ad_second_pop_log.txt";
    private final StringBuffer secondPopBuffer = new StringBuffer();
    final String secondPopPath = adDir + "/" + secondPopFileName;
    private final String secondPopTempPath = adDir + "/ad_second_pop_log_temp.txt";
    private final String secondPopRetryName = "ad_second_pop_log_retry_";
    private final String secondPopRetryPath = adDir + "/" + secondPopRetryName;
    private final String showFileName = "ad_show_log.txt";
    private final StringBuffer showBuffer = new StringBuffer();
    final String showPath = adDir + "/" + showFileName;
    private final String showTempPath = adDir + "/ad_show_log_temp.txt";
    private final String showRetryName = "ad_show_log_retry_";
    private final String showRetryPath = adDir + "/" + showRetryName;
    private final String clickFileName = "ad_click_log.txt";
    private final StringBuffer clickBuffer = new StringBuffer();
    final String clickPath = adDir + "/" + clickFileName;
    private final String clickTempPath = adDir + "/ad_click_log_temp.txt";
    private final String clickRetryName = "ad_click_log_retry_";
    private final String clickRetryPath = adDir + "/" + clickRetryName;
    private final String displayEndFileName = "ad_display_end_log.txt";
    private final StringBuffer displayEndBuffer = new StringBuffer();
    final String displayEndPath = adDir + "/" + displayEndFileName;
    private final String displayEndTempPath = adDir + "/ad_display_end_log_temp.txt";
    private final String displayEndRetryName = "ad_display_end_log_retry_";
    private final String displayEndRetryPath = adDir + "/" + displayEndRetryName;
    /**
     * The plain ad log has no buffer and no minute key. appendAdLog writes every record to this
     * one path, and recovery moves the whole file.
     */
    private final String adlogPath = adDir + "/adlog.txt";
    private final String adlogTempPath = adDir + "/adlog_temp.txt";
    private final String adlogRetryName = "adlog_retry_";
    /**
     * Same text as adDir + "/" + adlogRetryName, matching how the other retry paths are formed.
     */
    private final String adlogRetryPath = adDir + "/adlog_retry_";
    private final String poolFileName = "ad_pool_log.txt";
    private final StringBuffer poolBuffer = new StringBuffer();
    final String poolPath = adDir + "/" + poolFileName;
    private final String poolTempPath = adDir + "/ad_pool_log_temp.txt";
    private final String poolRetryName = "ad_pool_log_retry_";
    private final String poolRetryPath = adDir + "/" + poolRetryName;

    /**
     * Registers this singleton with TimeTaskLoop as its TaskListener; startTask is this class's
     * implementation of that interface.
     */
    private AdLogManager() {
        TimeTaskLoop.getInstance().setAdListener(this);
    }

    public static AdLogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Minutes since the epoch, appended to a base file name so each flush lands in the file for
     * its minute. For example, 1,740,000,000,000 ms gives 29000000, so a show flush writes
     * app/ad/ad_show_log.txt29000000.
     */
    private String currentMinuteKey() {
        return String.valueOf(System.currentTimeMillis() / 60000L);
    }

    /**
     * Reads one JSON record per non-empty line, parsed as the record type of the given log kind.
     */
    public static List<AdBase> readLogFile(File file, int logKind) {
        List<AdBase> list = new ArrayList<>();
        try {
            InputStream instream = new FileInputStream(file);
            InputStreamReader inputreader = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line;
            while ((line = buffreader.readLine()) != null) {
                // readLine strips the CRLF that each append added; blank lines are skipped rather
                // than handed to Gson.
                if ("".equals(line)) {
                    continue;
                }
                // Kinds 4, 5, 6, 9, 10 and 11 share the AdRecord class. A kind with no branch,
                // such as 0, adds nothing and yields an empty list.
                if (logKind == 8) {
                    list.add(Util.Gson.fromJson(line, AdReport.class));
                } else if (logKind == 1) {
                    list.add(Util.Gson.fromJson(line, NeedShowRecord.class));
                } else if (logKind == 2) {
                    list.add(Util.Gson.fromJson(line, AdItem.class));
                } else if (logKind == 3) {
                    list.add(Util.Gson.fromJson(line, MaterialPullRecord.class));
                } else if (logKind == 4
                        || logKind == 5
                        || logKind == 6
                        || logKind == 9
                        || logKind == 10
                        || logKind == 11) {
                    list.add(Util.Gson.fromJson(line, AdRecord.class));
                } else if (logKind == 7) {
                    list.add(Util.Gson.fromJson(line, AdConfig.class));
                }
            }
            instream.close();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Wraps the records in the app, channel and device fields that the upload endpoints receive.
     * platform is fixed at 9, and both version fields are filled from the version name.
     */
    private AppInfo buildUploadRequest(Context context, List<AdBase> list, String transId) {
        AppInfo appInfo = new AppInfo();
        appInfo.userId = AdSdkConfig.getUserId();
        appInfo.appId = YYAppUtil.getPackageName(context);
        appInfo.channelId = AdSdkConfig.getChannelId();
        appInfo.platform = 9;
        appInfo.appVersion = YYAppUtil.getAppVersionName(context);
        appInfo.appVersionName = YYAppUtil.getAppVersionName(context);
        appInfo.appKey = AdSdkConfig.getAppKey();
        appInfo.deviceId = AdSdkConfig.getDeviceId();
        appInfo.deviceSerial = AdSdkConfig.getDeviceSerial();
        appInfo.insTs = AdSdkConfig.getInsTs();
        appInfo.ip = YYNet.getIp();
        appInfo.transId = transId;
        appInfo.list = list;
        return appInfo;
    }

    /**
     * Sends one batch. While offline it returns at once and the file stays for a later pass.
     * Otherwise the request JSON is encrypted into the single data parameter, and the URL carries
     * transId and isBatch before it is signed.
     */
    private void uploadLogs(Context context, List<AdBase> list, String filePath, String transId, String
            url, int isBatch) {
        if (!Util.Network.isConnected()) {
            return;
        }
        AppInfo appInfo = this.buildUploadRequest(context, list, transId);
        // The whole AppInfo, records included, becomes one JSON string before encryption.
        String jsonData = Util.Gson.toJson(appInfo);
        String absAdString = YYUtils.encryptOfBk(AdSdkConfig.getContext(), jsonData);
        Map<String, Object> mapParams = new HashMap();
        mapParams.put("data", absAdString);
        // transId comes from the retry file's name, so each file is sent under its own id together
        // with the same mapParams that travel with the request.
        String urlWithSign = UrlBuilder.buildSignedUrl(context, url + "?" + "transId" + "=" + appInfo.transId + "&isBatch=" + isBatch,
                mapParams);
        YYType<NewApiResponse<Object>> type = new YYType<NewApiResponse<Object>>() {
        };
        AdApiService.request(context, urlWithSign, mapParams, false, false, type.getType(),
                new NewApiListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // The uploaded file is no longer needed once the server accepted it
                        if (!TextUtils.isEmpty(filePath)) {
                            // Deleting by the path passed in removes exactly the retry file this
                            // batch was read from; an empty path deletes nothing.
                            YYFileUtils.deleteFile(AdSdkConfig.getContext(), filePath);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                    }
                });
    }

    /**
     * Moves a finished log file to the temp path, splits it into retry files of at most
     * {@code bufferLimit} lines and then deletes the temp file.
     */
    private void recoverLogFile(String tempPath, String fallbackPath, String retryPrefix) {
        File file = YYFileUtils.getFile(AdSdkConfig.getContext(), tempPath);
        if (file == null) {
            return;
        }
        // A temp file left from an earlier pass takes precedence: the fallback is renamed only
        // when no temp exists. A minute file met while a temp is still present stays untouched
        // until a later recovery pass.
        if (!file.exists()) {
            File oldFile = YYFileUtils.getFile(AdSdkConfig.getContext(), fallbackPath);
            if (oldFile == null) {
                return;
            }
            if (oldFile.exists()) {
                YYFileUtils.renameFile(oldFile, file);
            }
        }
        if (file.exists()) {
            List<String> list = new ArrayList<>();
            // Worked split: a file of 2,500 lines gives retry files of 1,000, 1,000 and 500 lines,
            // each under its own id from YYFileUtils.getTid.
            for (String str : YYFileUtils.readFile(file)) {
                list.add(str);
                if (list.size() >= bufferLimit) {
                    YYFileUtils.saveRetryFile(AdSdkConfig.getContext(), retryPrefix,
                            YYFileUtils.getTid(AdSdkConfig.getUserId()), list);
                    list.clear();
                }
            }
            if (list.size() > 0) {
                YYFileUtils.saveRetryFile(AdSdkConfig.getContext(), retryPrefix,
                        YYFileUtils.getTid(AdSdkConfig.getUserId()), list);
                list.clear();
            }
            // The temp is deleted only after every chunk is saved, so an interrupted pass finds it
            // again at the next recovery.
            YYFileUtils.deleteFile(AdSdkConfig.getContext(), tempPath);
        }
    }

    /**
     * Only the first record of the list is serialized, and the CRLF ends the line that readLogFile
     * later reads back. Once the buffer passes 5000 characters it is written out at once rather
     * than waiting for the timer.
     */
    private void appendNeedShow(List<AdBase> list) {
        synchronized (needShowBuffer) {
            needShowBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");
            if (needShowBuffer.length() > 5000) {
                flushNeedShow();
            }
        }
    }

    /**
     * Same pattern as the need-show buffer, with a 10000-character threshold.
     */
    private void appendMaterial(List<AdBase> list) {
        synchronized (materialBuffer) {
            materialBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");
            if (materialBuffer.length() > 10000) {
                flushMaterial();
            }
        }
    }

    /**
     * Same pattern, with a 20000-character threshold.
     */
    private void appendMaterialPull(List<AdBase> list) {
        synchronized (materialPullBuffer) {
            materialPullBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");
            if (materialPullBuffer.length() > 20000) {
                flushMaterialPull();
            }
        }
    }

    private void appendRealShow(List<AdBase> list) {
        synchronized (realShowBuffer) {
            realShowBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");
            if (realShowBuffer.length() > 5000) {
                flushRealShow();
            }
        }
    }

    private void appendShouldClick(List<AdBase> list) {
        synchronized (shouldClickBuffer) {
            shouldClickBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");
            if (shouldClickBuffer.length() > 5000) {
                flushShouldClick();
            }
        }
    }

    private void appendShow(List<AdBase> list) {
        synchronized (showBuffer) {
            showBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");
            if (showBuffer.length() > 5000) {
                flushShow();
            }
        }
    }

    private void appendClick(List<AdBase> list) {
        synchronized (clickBuffer) {
            clickBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");
            if (clickBuffer.length() > 5000) {
                flushClick();
            }
        }
    }

    private void appendDisplayEnd(List<AdBase> list) {
        synchronized (displayEndBuffer) {
            displayEndBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");
            if (displayEndBuffer.length() > 5000) {
                flushDisplayEnd();
            }
        }
    }

    private void appendPool(List<AdBase> list) {
        synchronized (poolBuffer) {
            poolBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");
            if (poolBuffer.length() > 5000) {
                flushPool();
            }
        }
    }

    /**
     * Copies and clears the buffer under its lock, then writes the copy to the current minute's
     * file. An empty buffer creates no file.
     */
    private void flushNeedShow() {
        synchronized (needShowBuffer) {
            if (needShowBuffer.length() == 0) {
                return;
            }
            String payload = needShowBuffer.toString();
            needShowBuffer.setLength(0);
            // The copy, not the buffer, goes to writeLog. Later appends therefore start a fresh
            // buffer even if the write runs afterwards on a background thread.
            writeLog(payload, adDir + "/" + needShowFileName + currentMinuteKey());
        }
    }

    private void flushMaterial() {
        synchronized (materialBuffer) {
            if (materialBuffer.length() == 0) {
                return;
            }
            String payload = materialBuffer.toString();
            materialBuffer.setLength(0);
            writeLog(payload, adDir + "/" + materialFileName + currentMinuteKey());
        }
    }

    private void flushMaterialPull() {
        synchronized (materialPullBuffer) {
            if (materialPullBuffer.length() == 0) {
                return;
            }
            String payload = materialPullBuffer.toString();
            materialPullBuffer.setLength(0);
            writeLog(payload, adDir + "/" + materialPullFileName + currentMinuteKey());
        }
    }

    private void flushRealShow() {
        synchronized (realShowBuffer) {
            if (realShowBuffer.length() == 0) {
                return;
            }
            String payload = realShowBuffer.toString();
            realShowBuffer.setLength(0);
            writeLog(payload, adDir + "/" + realShowFileName + currentMinuteKey());
        }
    }

    private void flushShouldClick() {
        synchronized (shouldClickBuffer) {
            if (shouldClickBuffer.length() == 0) {
                return;
            }
            String payload = shouldClickBuffer.toString();
            shouldClickBuffer.setLength(0);
            writeLog(payload, adDir + "/" + shouldClickFileName + currentMinuteKey());
        }
    }

    /**
     * addSecondPop calls this on every append; flushAll and startTask do not include it.
     */
    private void flushSecondPop() {
        synchronized (secondPopBuffer) {
            if (secondPopBuffer.length() == 0) {
                return;
            }
            String payload = secondPopBuffer.toString();
            secondPopBuffer.setLength(0);
            writeLog(payload, adDir + "/" + secondPopFileName + currentMinuteKey());
        }
    }

    private void flushShow() {
        synchronized (showBuffer) {
            if (showBuffer.length() == 0) {
                return;
            }
            String payload = showBuffer.toString();
            showBuffer.setLength(0);
            writeLog(payload, adDir + "/" + showFileName + currentMinuteKey());
        }
    }

    private void flushClick() {
        synchronized (clickBuffer) {
            if (clickBuffer.length() == 0) {
                return;
            }
            String payload = clickBuffer.toString();
            clickBuffer.setLength(0);
            writeLog(payload, adDir + "/" + clickFileName + currentMinuteKey());
        }
    }

    private void flushDisplayEnd() {
        synchronized (displayEndBuffer) {
            if (displayEndBuffer.length() == 0) {
                return;
            }
            String payload = displayEndBuffer.toString();
            displayEndBuffer.setLength(0);
            writeLog(payload, adDir + "/" + displayEndFileName + currentMinuteKey());
        }
    }

    private void flushPool() {
        synchronized (poolBuffer) {
            if (poolBuffer.length() == 0) {
                return;
            }
            String payload = poolBuffer.toString();
            poolBuffer.setLength(0);
            writeLog(payload, adDir + "/" + poolFileName + currentMinuteKey());
        }
    }

    /**
     * Empty content creates no file. Off the main thread the write runs in the caller's thread, so
     * a flush running on the background executor writes while it still holds its buffer lock.
     */
    private void writeLog(final String content, final String path) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Avoid file IO on the main thread
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread the write is queued as a HIGH-priority background task, and the
            // caller returns before the file is written.
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                @Override
                public void run() {
                    File file = YYFileUtils.getFile(AdSdkConfig.getContext(), path);
                    if (file != null) {
                        YYFileUtils.writeStrFile(file, content);
                    }
                }
            });
        } else {
            File file = YYFileUtils.getFile(AdSdkConfig.getContext(), path);
            if (file != null) {
                YYFileUtils.writeStrFile(file, content);
            }
        }
    }

    /**
     * Queues one background task that flushes every buffered kind except second pop, which
     * addSecondPop already flushes on each append. Each flush takes only its own buffer's lock.
     */
    public void flushAll() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                flushNeedShow();
                flushMaterial();
                flushMaterialPull();
                flushRealShow();
                flushShouldClick();
                flushShow();
                flushClick();
                flushDisplayEnd();
                flushPool();
            }
        });
    }

    // Entry points of AdTracker: each report kind goes to the log file whose upload endpoint
    // takes it. Request and request-result records go to the plain ad log (adlog.txt).

    public void logRequest(List<AdBase> list) {
        appendAdLog(list);
    }

    public void logRequestResult(List<AdBase> list) {
        appendAdLog(list);
    }

    public void logShow(List<AdBase> list) {
        addShow(list);
    }

    public void logClick(List<AdBase> list) {
        addClick(list);
    }

    public void logRealShow(List<AdBase> list) {
        addRealShow(list);
    }

    /** A scene reached where an ad should be shown (the should-show log). */
    public void logScene(List<AdBase> list) {
        addNeedShow(list);
    }

    public void logMaterial(List<AdBase> list) {
        addMaterial(list);
    }

    public void logPoolBid(List<AdBase> list) {
        addPool(list);
    }

    /** A click confirmed in the second pop-up. */
    public void logConfirm(List<AdBase> list) {
        addSecondPop(list);
    }

    /** A rewarded video watched to its end. */
    public void logReward(List<AdBase> list) {
        addDisplayEnd(list);
    }

    /** Appends the first record to adlog.txt at once; recoverPendingLogs uploads that file. */
    private void appendAdLog(List<AdBase> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        writeLog(Util.Gson.toJson(list.get(0)) + "\r\n", adlogPath);
    }

    /**
     * Each add method drops a null or empty list, so the append helpers can read element 0 without
     * checking.
     */
    public void addClick(List<AdBase> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendClick(list);
    }

    public void addDisplayEnd(List<AdBase> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendDisplayEnd(list);
    }

    public void addMaterialPull(List<AdBase> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendMaterialPull(list);
    }

    public void addMaterial(List<AdBase> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendMaterial(list);
    }

    public void addNeedShow(List<AdBase> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendNeedShow(list);
    }

    public void addPool(List<AdBase> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendPool(list);
    }

    public void addRealShow(List<AdBase> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendRealShow(list);
    }

    /**
     * Unlike the other kinds, this appends under the lock itself. The threshold of 1 is always
     * passed because any appended text holds at least the CRLF; for example "{}" plus CRLF has
     * length 4. Every record is therefore written to the minute file right away.
     */
    public void addSecondPop(List<AdBase> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        synchronized (secondPopBuffer) {
            secondPopBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");
            if (secondPopBuffer.length() > 1) {
                flushSecondPop();
            }
        }
    }

    public void addShouldClick(List<AdBase> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendShouldClick(list);
    }

    public void addShow(List<AdBase> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendShow(list);
    }

    /**
     * Runs on a LOW-priority background task. It moves every finished minute file, and then
     * adlog.txt, into retry files, and then uploads every retry file found.
     */
    public void recoverPendingLogs() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.LOW) {

                    @Override
                    public void run() {
                        String[] fileNames = YYFileUtils.getFileList(AdSdkConfig.getContext(),
                                adDir);
                        if (fileNames != null) {
                            for (String fileName : fileNames) {
                                try {
                                    long currentMinute = System.currentTimeMillis() / 60000L;
                                    // Only log files of past minutes are complete
                                    if (fileName.contains(".txt") && !fileName.endsWith(".txt")) {
                                        // Selects minute-keyed files, whose names hold .txt
                                        // followed by more characters. Names ending in .txt, such
                                        // as the temp files and adlog.txt, are skipped here. For
                                        // example, ad_show_log.txt29000000 yields the suffix
                                        // 29000000.
                                        String suffix = fileName.substring(fileName.lastIndexOf(".txt")
                                                + 4);

                                        if (TextUtils.isEmpty(suffix)) {
                                            continue;
                                        }

                                        // A non-numeric suffix throws NumberFormatException, which
                                        // is caught below, and that file is skipped.
                                        long fileMinute = Long.parseLong(suffix);

                                        if (fileMinute < currentMinute) {
                                            // The first base name found in the file name picks the
                                            // kind. No base name occurs inside another, so the
                                            // order of these checks does not change the match.
                                            if (fileName.contains(poolFileName)) {
                                                recoverLogFile(poolTempPath, adDir + "/" + fileName, adDir + "/" + poolRetryName);
                                            } else if (fileName.contains(needShowFileName)) {
                                                recoverLogFile(needShowTempPath, adDir + "/" + fileName, adDir + "/" + needShowRetryName);
                                            } else if (fileName.contains(materialFileName)) {
                                                recoverLogFile(materialTempPath, adDir + "/" + fileName, adDir + "/" + materialRetryName);
                                            } else if (fileName.contains(materialPullFileName)) {
                                                recoverLogFile(materialPullTempPath, adDir + "/" + fileName, adDir + "/" + materialPullRetryName);
                                            } else if (fileName.contains(realShowFileName)) {
                                                recoverLogFile(realShowTempPath, adDir + "/" + fileName, adDir + "/" + realShowRetryName);
                                            } else if (fileName.contains(secondPopFileName)) {
                                                recoverLogFile(secondPopTempPath, adDir + "/" + fileName, adDir + "/" + secondPopRetryName);
                                            } else if (fileName.contains(shouldClickFileName)) {
                                                recoverLogFile(shouldClickTempPath, adDir + "/" + fileName, adDir + "/" + shouldClickRetryName);
                                            } else if (fileName.contains(showFileName)) {
                                                recoverLogFile(showTempPath, adDir + "/" + fileName, adDir + "/" + showRetryName);
                                            } else if (fileName.contains(clickFileName)) {
                                                recoverLogFile(clickTempPath, adDir + "/" + fileName, adDir + "/" + clickRetryName);
                                            } else if (fileName.contains(displayEndFileName)) {
                                                recoverLogFile(displayEndTempPath, adDir + "/" + fileName, adDir + "/" + displayEndRetryName);
                                            }
                                        }
                                    }

                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The plain ad log has no minute key, so it is recovered on every pass,
                        // whatever its age.
                        recoverLogFile(adlogTempPath, adlogPath, adlogRetryPath);

                        // Uploading comes after all recovery, so the retry files written just
                        // above are included in this pass.
                        uploadRetryFiles();

                    }
                });
    }

    /**
     * Runs in the calling thread, unlike recoverPendingLogs. Every retry file that matches a
     * prefix becomes one upload request with isBatch 1.
     */
    public void uploadRetryFiles() {
        String[] fileNames = YYFileUtils.getFileList(AdSdkConfig.getContext(), adDir);
        if (fileNames != null) {
            for (String fileName : fileNames) {
                String url = "";
                int logKind = 0;
                String transId = "";
                // transId is the part of the name between the prefix and its last four characters.
                // Using the prefix length as the start index relies on the name beginning with the
                // prefix, as the retry prefixes passed to recoverLogFile produce.
                if (fileName.contains(poolRetryName)) {
                    logKind = LogKind.POOL;
                    transId = fileName.substring(poolRetryName.length(), fileName.length() - 4);
                    url = "https://notify-api.example/app/notify/v3/poolLogs/create";
                } else if (fileName.contains(needShowRetryName)) {
                    logKind = LogKind.NEED_SHOW;
                    transId = fileName.substring(needShowRetryName.length(), fileName.length() - 4);
                    url = "https://notify-api.example/app/notify/v3/shouldShow/create";
                } else if (fileName.contains(materialRetryName)) {
                    logKind = LogKind.MATERIAL;
                    transId = fileName.substring(materialRetryName.length(), fileName.length() - 4);
                    url = "https://ads-api.example/app/notify/v3/materialInfo/create";
                } else if (fileName.contains(materialPullRetryName)) {
                    logKind = LogKind.MATERIAL_PULL;
                    transId = fileName.substring(materialPullRetryName.length(), fileName.length() - 4);
                    url = "https://notify-api.example/app/notify/v3/materialPull/create";
                } else if (fileName.contains(realShowRetryName)) {
                    logKind = LogKind.REAL_SHOW;
                    transId = fileName.substring(realShowRetryName.length(), fileName.length() - 4);
                    url = "https://ads-api.example/app/notify/v3/realShow/create";
                } else if (fileName.contains(secondPopRetryName)) {
                    logKind = LogKind.SECOND_POP;
                    transId = fileName.substring(secondPopRetryName.length(), fileName.length() - 4);
                    url = "https://ads-api.example/app/notify/v3/yyClickConfirm/create";
                } else if (fileName.contains(shouldClickRetryName)) {
                    logKind = LogKind.SHOULD_CLICK;
                    transId = fileName.substring(shouldClickRetryName.length(), fileName.length() - 4);
                    url = "https://ads-api.example/app/notify/v3/yyClick/create";
                } else if (fileName.contains(showRetryName)) {
                    logKind = LogKind.SHOW;
                    transId = fileName.substring(showRetryName.length(), fileName.length() - 4);
                    url = "https://ads-api.example/app/notify/v3/show/create";
                } else if (fileName.contains(clickRetryName)) {
                    logKind = LogKind.CLICK;
                    transId = fileName.substring(clickRetryName.length(), fileName.length() - 4);
                    url = "https://ads-api.example/app/notify/v3/click/create";
                } else if (fileName.contains(displayEndRetryName)) {
                    logKind = LogKind.DISPLAY_END;
                    transId = fileName.substring(displayEndRetryName.length(), fileName.length() - 4);
                    url = "https://ads-api.example/app/notify/v3/closeVideo/create";
                } else if (fileName.contains(adlogRetryName)) {
                    logKind = LogKind.ADLOG;
                    transId = fileName.substring(adlogRetryName.length(), fileName.length() - 4);
                    url = "https://ads-api.example/api/advertisement/createBatch";
                }

                // Files that match no retry prefix, including the minute files and temps, keep
                // logKind 0 and are left alone.
                if (logKind != 0) {
                    String path = adDir + "/" + fileName;
                    List<AdBase> list = readLogFile(YYFileUtils.getFile(AdSdkConfig.getContext(), path),
                            logKind);
                    // An empty or unreadable file yields no records and is neither uploaded nor
                    // deleted, so it stays in the directory.
                    if (list.size() > 0) {
                        uploadLogs(AdSdkConfig.getContext(), list, path, transId, url, 1);
                    }
                }
            }
        }
    }

    /**
     * Flushes all buffers; pending logs are recovered on every tick at first and
     * on every third tick once the interval has passed one minute.
     */
    @Override
    public void startTask() {
        // Flushes every buffered kind except second pop on one HIGH-priority background task. The
        // recovery scheduled below runs as its own LOW-priority task.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                flushNeedShow();
                flushMaterial();
                flushMaterialPull();
                flushRealShow();
                flushShouldClick();
                flushShow();
                flushClick();
                flushDisplayEnd();
                flushPool();
            }
        });
        // Trace from a fresh instance: ticks 1 to 3 see backoffMs of 0, 20000 and 40000 and
        // recover each time. Tick 4 sees 60000 and only raises pollCount to 1, tick 5 raises it to
        // 2, and tick 6 resets it to 0 and recovers. Recovery then repeats on every third tick.
        if (backoffMs < retryIntervalMs) {
            recoverPendingLogs();
        } else {
            if (pollCount < 2) {
                pollCount++;
            } else {
                pollCount = 0;
                recoverPendingLogs();
            }
        }
        // With <=, the last step lifts backoffMs from 60000 to 80000 and growth stops there, so
        // the value stays bounded.
        if (backoffMs <= retryIntervalMs) {
            backoffMs += flushDelayMs;
        }
    }
}
