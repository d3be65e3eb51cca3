/*
 * Records BI analytics events and sends them through BiReporter in two ways: addBiData and
 * enqueueLog append JSON lines to a local log under the app's external files directory for later
 * batched upload, while the report* methods build a payload and send it at once. Batched upload
 * runs on the IO dispatcher when TimeTaskLoop calls startTask or the current user changes. The
 * live log is renamed to a temp file and cut into retry files of up to 1000 lines. Each retry file
 * younger than two days is sent and is deleted only on success. Several report* methods are
 * one-shot: they persist an id and payload through AppPrefDao, resend that pair until a success
 * callback sets the reported flag, and afterwards return at once.
 */
package com.evveza.adreader.service.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.common.TimeTaskLoop;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.sea.ad.AdSdkConfig;

import annotation.LintSuppress;

import app.store.AppConfigHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class BiStoreEngine implements TimeTaskLoop.TaskListener {
    private static final String logTagError = "BiErrorInfo";
    private static final String logTagStore = "BiStoreEngine";
    /**
     * Eagerly created singleton. Building it runs the constructor, which registers the instance as
     * TimeTaskLoop's main listener, so startTask callbacks reach this object from class load
     * onward.
     */
    @LintSuppress("StaticFieldLeak")
    private static final BiStoreEngine instance = new BiStoreEngine();
    /** The user last passed to setCurrentUser; "" before the first call. */
    private volatile String currentUserId = "";
    private final long intervalMillis = 90000;
    private final int batchSize = 1000;
    /**
     * Paths are relative. getExternalFile splits them at the last "/": the part before it names an
     * external files subdirectory, and the part after it names the file inside that subdirectory.
     */
    final String biDir = "app/bi";
    /**
     * Live log that enqueueLog appends to. uploadPendingLogs renames it to the temp path before
     * reading, so new events start a fresh file while the old lines are batched.
     */
    private final String biLogPath = "app/bi/bilog.txt";
    private final String biTempLogPath = "app/bi/bilog_temp.txt";
    /**
     * The prefix "bilog_retry_" is 12 characters long. uploadPendingLogs relies on this when it
     * strips the prefix and the ".txt" suffix with substring(12, length - 4).
     */
    private final String retryFilePrefixName = "bilog_retry_";
    /**
     * Resolves to "app/bi/bilog_retry_". saveRetryFile appends an id and ".txt" to it.
     */
    final String retryFilePrefix = biDir + "/" + retryFilePrefixName;
    final String autoOpenKey = "autoOpen";

    private BiStoreEngine() {
        registerListener();
    }

    /**
     * 产生ID
     */
    private String generateId() {
        // nextInt(999999) yields 0..999998, and "% 900000 + 100000" folds that into
        // 100000..999999, so the suffix always has six digits. For example, 950000 becomes 50000
        // and then 150000. The result is 32 lowercase hex characters followed by those six digits.
        int scopeData = new Random().nextInt(999999);
        scopeData = scopeData % 900000 + 100000;
        return UUID.randomUUID().toString().replace("-", "").toLowerCase() + scopeData;
    }

    private void registerListener() {
        TimeTaskLoop.getInstance().setMainListener(this);
    }

    private boolean isWithinRetention(long t) {
        // The retention window is 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which is two days
        // measured back from now.
        return (System.currentTimeMillis() - t) < 2L * 24 * 60 * 60 * 1000;
    }

    private void appendLog(String line) {
        // If external storage is unavailable, file is null. appendLine then fails inside its own
        // catch block, and the line is dropped.
        File file = getExternalFile(EvveZaApplication.getContext(), biLogPath);
        appendLine(file, line);
    }

    /**
     * 上传失败日志，缓存本地
     */
    private void uploadPendingLogs() {
        List<String> data = new ArrayList<>();
        // The temp file survives a run that stopped before the final delete. In that case it is
        // processed again here, and the live log is not renamed on this pass, so its lines wait
        // for the next pass.
        File biLogFileTemp = getExternalFile(EvveZaApplication.getContext(), biTempLogPath);
        if (biLogFileTemp == null) return;
        if (!biLogFileTemp.exists()) {
            File biLog = getExternalFile(EvveZaApplication.getContext(), biLogPath);
            if (biLog == null) return;
            if (biLog.exists()) {
                // Renaming the live log means appends arriving during the upload go to a new
                // bilog.txt and are not lost in the split below.
                renameFile(biLog, biLogFileTemp);
            }
        }

        if (biLogFileTemp.exists()) {
            List<String> lines = readLines(biLogFileTemp);
            for (String line : lines) {
                data.add(line);
                // Cuts the temp log into chunks of batchSize lines, each written to a retry file
                // with a fresh generateId name. For example, 2500 lines give three files of 1000,
                // 1000 and 500 lines.
                if (data.size() >= batchSize) {
                    saveRetryFile(EvveZaApplication.getContext(), generateId(), data);
                    data.clear();
                }
            }
            if (data.size() > 0) {
                saveRetryFile(EvveZaApplication.getContext(), generateId(), data);
                data.clear();
            }
            // The temp file is removed once every chunk has been handed to saveRetryFile.
            deleteFile(EvveZaApplication.getContext(), biTempLogPath);
        }

        String[] filePaths = listFiles(EvveZaApplication.getContext(), biDir);
        // File.list returns null when the path is not a readable directory, so the null check
        // guards the loop.
        if (filePaths != null) {
            for (String filePath : filePaths) {
                if (filePath.contains(retryFilePrefixName)) {
                    final String path = biDir + "/" + filePath;
                    File retryFile = getExternalFile(EvveZaApplication.getContext(), path);
                    List<String> reportList = readLines(retryFile);
                    // Strips the 12-character "bilog_retry_" prefix and the ".txt" suffix. For
                    // "bilog_retry_ab12.txt", this yields "ab12", the id the file was saved under.
                    String dataTimestamp = filePath.substring(12, filePath.length() - 4);
                    boolean within = isWithinRetention(retryFile.lastModified());
                    if (within) {
                        // RetryCallback deletes this file only on success. After an error the file
                        // stays and is sent again on the next pass, until its lastModified falls
                        // outside the two-day window and the else branch removes it.
                        BiReporter.reportBusNotify(EvveZaApplication.getContext(), filePath, dataTimestamp, reportList, new RetryCallback(this, path));
                    } else {
                        deleteFile(EvveZaApplication.getContext(), path);
                    }
                }
            }
        }
    }

    /**
     * Reads all lines of the file. A missing file or any read error is printed, and whatever was
     * read so far is returned, so the caller sees an empty or partial list and never an exception.
     */
    private List<String> readLines(File bilogFile) {
        List<String> result = new ArrayList<>();
        try {
            InputStream instream = new FileInputStream(bilogFile);
            InputStreamReader inputreader = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line;
            while ((line = buffreader.readLine()) != null) {
                result.add(line);
            }
            instream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String[] listFiles(Context context, String dir) {
        File file = getExternalFile(context, dir);
        // An unavailable external directory yields an empty array rather than null.
        if (file == null) return new String[0];
        return file.list();
    }

    /**
     * The instance is already built by the static initializer, so this only returns it.
     */
    public synchronized static BiStoreEngine getInstance() {
        return instance;
    }

    private void checkMapKeys(Map<String, Object> params, String tid) {
        if (params == null) return;
        if (params.size() > 0) {
            Set<Map.Entry<String, Object>> entries = params.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                String key = entry.getKey();
                // 保留字段只做检查，不做处理
                if ("s".equals(key) || "tr".equals(key) || "at".equals(key)) {
                }
            }
        }
    }

    /**
     * Resolves filePath through getExternalFile before deleting. A null result ends in the caught
     * exception, so nothing is deleted and no error reaches the caller.
     */
    final void deleteFile(Context context, String filePath) {
        try {
            File file = getExternalFile(context, filePath);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps one event as a one-element list of a map with e (event id), v (app version name), a
     * (the isInDeed argument, mostly "show" or "click"), d (detail map) and t (current millis).
     * The list is serialized with AppInfoUtil.toJson.
     */
    private String buildPayload(String e, String isInDeed, Map<String, Object> d) {
        List<Map<String, Object>> bilogDatas = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("e", e);
        map.put("v", AppInfoUtil.getAppVersionName());
        map.put("a", isInDeed);
        map.put("d", d);
        map.put("t", System.currentTimeMillis());
        bilogDatas.add(map);
        return AppInfoUtil.toJson(bilogDatas);
    }

    private File getExternalFile(Context context, String filePath) {
        File externalFilesDir = null;
        try {
            // The directory part goes to Context.getExternalFilesDir. For "app/bi/bilog.txt", the
            // directory is "app/bi" and the file name is "bilog.txt". A path without "/" makes
            // substring(0, -1) throw; that is caught here, and the method returns null.
            externalFilesDir = context.getExternalFilesDir(filePath.substring(0, filePath.lastIndexOf("/")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (externalFilesDir == null) return null;
        // For the directory path "app/bi", this gives the File "<external>/app/bi", which is how
        // listFiles reaches the log directory itself.
        return new File(externalFilesDir.getPath() + "/" + filePath.substring(filePath.lastIndexOf("/") + 1));
    }

    private void renameFile(File path, File target) {
        try {
            path.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dataTimestamp is used only as the file-name part, and callers pass a generateId value. An
     * empty list writes nothing.
     */
    private void saveRetryFile(Context context, String dataTimestamp, List<String> lst) {
        String path = retryFilePrefix + dataTimestamp + ".txt";
        File file = getExternalFile(context, path);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lst.size(); i++) {
            // Each line is preceded by "\r\n", and substring(2) drops the first separator.
            // ["a","b"] becomes "a\r\nb", and appendLine adds the trailing "\r\n".
            sb.append("\r\n");
            sb.append(lst.get(i));
        }
        if (lst.size() > 0) {
            appendLine(file, sb.substring(2));
        }
    }

    private void appendLine(File file, String info) {
        FileWriter fw = null;
        try {
            // Opens in append mode, so existing content is kept. The writer is closed in finally
            // even when the write fails.
            fw = new FileWriter(file, true);
            info += "\r\n";
            fw.write(info);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 直接上报
     */
    public void reportInfo(String info) {
        HashMap<String, String> map = new HashMap<>();
        map.put("info", info);
        // The info text becomes the "at" string "info=<info>", with index 0 and an empty trace.
        Map<String, Object> d = buildQueryMap(0, "", map);
        String data = buildPayload("50-5-2", "show", d);
        YYLog.logE(logTagStore, "data = " + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // Sent as event "50-5-2" under a fresh id on every call. Both callbacks are empty, so the
        // outcome is neither recorded nor retried.
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", generateId(), data, new BiReporter.BiCallback() {
            @Override
            public void onSuccess(String id) {
            }

            @Override
            public void onError() {
            }
        });
    }

    public void reportRetryCount(int retryCount) {
        // One-shot report. Once a success callback has set the flag, later calls return here.
        if (AppPrefDao.isRetryCountReported()) return;
        String id = AppPrefDao.getRetryCountReportId();
        // The id is created once and persisted, so every resend after a failure goes out under the
        // same id.
        if (TextUtils.isEmpty(id)) {
            id = generateId();
            AppPrefDao.setRetryCountReportId(id);
        }
        String data = AppPrefDao.getRetryCountReportData();
        // The payload is built only on the first call and then persisted. A later call with a
        // different retryCount still resends the first stored value until one send succeeds.
        if (TextUtils.isEmpty(data)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("retryCount", String.valueOf(retryCount));
            Map<String, Object> d = buildQueryMap(0, "", map);
            data = buildPayload("50-1-8", "show", d);
            AppPrefDao.setRetryCountReportData(data);
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", id, data, new BiReporter.BiCallback() {
            @Override
            public void onSuccess(String id) {
                // 关闭
                AppPrefDao.markRetryCountReported();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 将上报的数据进行入库
     *
     * @param et       type
     * @param jsonData data
     */
    public void enqueueLog(String et, String jsonData) {
        // Strings that are null or shorter than 5 characters are dropped. The et argument is not
        // used here.
        if (jsonData == null || jsonData.length() < 5) return;
        // The file append runs on the IO dispatcher, so callers on the main thread never touch the
        // disk.
        CoroutineHandler.post(Dispatcher.IO, () -> appendLog(jsonData));
    }

    public void addBiData(String e, String a, Map<String, Object> d) {
        try {
            // An event without an id is ignored. Every exception below is caught at the end of the
            // method, so callers never see a failure.
            if (TextUtils.isEmpty(e)) return;
            checkMapKeys(d, e);
            String v = AppInfoUtil.getAppVersionName();
            Map<String, Object> map = new HashMap<>();
            map.put("e", e);
            map.put("v", v);
            map.put("a", a);
            map.put("d", d);
            map.put("t", System.currentTimeMillis());
            if (AdSdkConfig.DebugConfig.debugEnabled)
                Log.e("addBiDataInfo", "e == " + e + "  d == " + d.toString() + "  v == " + AppInfoUtil.getAppVersionName() + "  a == " + a + "  t == " + System.currentTimeMillis());
            List<Map<String, Object>> bilogDatas = new ArrayList<>();
            bilogDatas.add(map);
            // Builds the same one-element e/v/a/d/t list as buildPayload, but with the caller's
            // action a rather than a fixed "show". The result is queued for the batched upload
            // instead of being sent directly.
            String jsonData = AppInfoUtil.toJson(bilogDatas);
            if (jsonData != null) {
                enqueueLog("", jsonData);
            }
            //上报发送到推荐书籍的数据
            if (AppConfigHolder.instance.getRecomCacheSwitch() == 1 && ("33-8-1".equals(e) || "33-14-1".equals(e))) {
                // Exposure tracking applies only when the config switch is 1, the event is
                // "33-8-1" or "33-14-1", and d holds the string "1" under book_store_recom. The
                // value of "s" is then recorded on slot "8001": as a show when a is "show", and as
                // a click otherwise.
                if ("1".equals(d.get("book_store_recom"))) {
                    if (d.containsKey("s")) {
                        if ("show".equals(a)) {
                            BookExposureCache.INSTANCE.getSlot("8001").recordShow(String.valueOf(d.get("s")));
                        } else {
                            BookExposureCache.INSTANCE.getSlot("8001").recordClick(String.valueOf(d.get("s")));
                        }
                    }
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public void reportLaunch(Map<String, Object> d) {
        // Same one-shot pattern as reportRetryCount. The caller's d is used as-is for event
        // "50-1-5", and the payload from the first call is kept.
        if (AppPrefDao.isLaunchReported()) return;
        String id = AppPrefDao.getLaunchReportId();
        if (TextUtils.isEmpty(id)) {
            id = generateId();
            AppPrefDao.setLaunchReportId(id);
        }
        String data = AppPrefDao.getLaunchReportData();
        if (TextUtils.isEmpty(data)) {
            data = buildPayload("50-1-5", "show", d);
            AppPrefDao.setLaunchReportData(data);
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", id, data, new BiReporter.BiCallback() {
            @Override
            public void onSuccess(String id) {
                AppPrefDao.markLaunchReported();
            }

            @Override
            public void onError() {
            }
        });
    }

    public void reportBookOpen(String e, String deepLinkBookId, int s, int errCode, String param) {
        HashMap<String, String> map = new HashMap<>();
        // e must be non-null. "50-3-1" adds channelId when param is not empty, and "50-3-3" reuses
        // param as errorMsg. Other events send only deepLinkBookId and bookId.
        if (e.equals("50-3-1") && !TextUtils.isEmpty(param))
            map.put("channelId", param);
        map.put("deepLinkBookId", deepLinkBookId);
        map.put("bookId", String.valueOf(s));
        if (e.equals("50-3-3")) {
            map.put("errorCode", String.valueOf(errCode));
            map.put("errorMsg", param);
        }
        // s serves both as the bookId text and as the numeric index "s" of the detail map.
        Map<String, Object> d = buildQueryMap(s, "", map);
        String data = buildPayload(e, "show", d);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", generateId(), data, new BiReporter.BiCallback() {
            @Override
            public void onSuccess(String id) {
            }

            @Override
            public void onError() {
            }
        });
    }

    public void reportLoadResult(boolean reportLoadSuccess, final int bookId, final int errorCode, final String errorMsg, final int source, final String subSource, final int retryCount) {
        // One-shot "50-1-9" report whose first payload is persisted, so only the first outcome
        // passed in is ever sent.
        if (AppPrefDao.isLoadResultReported()) return;
        // 成功或失败只会记录一次
        String id = AppPrefDao.getLoadResultReportId();
        if (TextUtils.isEmpty(id)) {
            id = generateId();
            AppPrefDao.setLoadResultReportId(id);
        }
        String data = AppPrefDao.getLoadResultReportData();
        if (TextUtils.isEmpty(data)) {
            HashMap<String, String> map = new HashMap<>();
            int sId;
            // On success the index is the book id. On failure it is 0, and only errorCode and
            // errorMsg are sent. retryCount is added in both cases.
            if (reportLoadSuccess) {
                map.put("bookId", String.valueOf(bookId));
                map.put("source", String.valueOf(source));
                map.put("subSource", subSource);
                sId = bookId;
            } else {
                map.put("errorCode", String.valueOf(errorCode));
                map.put("errorMsg", errorMsg);
                sId = 0;
            }
            map.put("retryCount", String.valueOf(retryCount));
            Map<String, Object> d = buildQueryMap(sId, "", map);
            data = buildPayload("50-1-9", "show", d);
            AppPrefDao.setLoadResultReportData(data);
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", id, data, new BiReporter.BiCallback() {
            @Override
            public void onSuccess(String id) {
                // 关闭
                AppPrefDao.markLoadResultReported();
            }

            @Override
            public void onError() {
            }
        });
    }

    public void reportPrivacy(final long reportSplashPrivacyTimeStamp, final long reportSplashPrivacyCacheTimeStamp, final long reportSplashActivityTimeStamp) {
        // One-shot "50-1-2" report of three timestamps, stored under before_privacy, after_privacy
        // and open_main.
        if (AppPrefDao.isPrivacyReported()) return;
        String id = AppPrefDao.getPrivacyReportId();
        if (TextUtils.isEmpty(id)) {
            id = generateId();
            AppPrefDao.setPrivacyReportId(id);
        }
        String data = AppPrefDao.getPrivacyReportData();
        if (TextUtils.isEmpty(data)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("before_privacy", String.valueOf(reportSplashPrivacyTimeStamp));
            map.put("after_privacy", String.valueOf(reportSplashPrivacyCacheTimeStamp));
            map.put("open_main", String.valueOf(reportSplashActivityTimeStamp));
            Map<String, Object> d = buildQueryMap(0, "", map);
            data = buildPayload("50-1-2", "show", d);
            AppPrefDao.setPrivacyReportData(data);
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", id, data, new BiReporter.BiCallback() {
            @Override
            public void onSuccess(String id) {
                // 关闭
                AppPrefDao.markPrivacyReported();
            }

            @Override
            public void onError() {
            }
        });
    }


    public void reportAutoOpen(int bookId, boolean auto, final String source) {
        // One-shot "50-1-4" report. autoOpen is sent as "1" or "0", and source becomes the trace
        // "tr" of the detail map.
        if (AppPrefDao.isAutoOpenReported()) return;
        String id = AppPrefDao.getAutoOpenReportId();
        if (TextUtils.isEmpty(id)) {
            id = generateId();
            AppPrefDao.setAutoOpenReportId(id);
        }
        String data = AppPrefDao.getAutoOpenReportData();
        if (TextUtils.isEmpty(data)) {
            HashMap<String, String> map = new HashMap<>();
            if (auto) {
                map.put(autoOpenKey, "1");
            } else {
                map.put(autoOpenKey, "0");
            }
            Map<String, Object> d = buildQueryMap(bookId, source, map);
            data = buildPayload("50-1-4", "show", d);
            AppPrefDao.setAutoOpenReportData(data);
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", id, data, new BiReporter.BiCallback() {
            @Override
            public void onSuccess(String id) {
                // 关闭
                AppPrefDao.markAutoOpenReported();
            }

            @Override
            public void onError() {
            }
        });
    }


    public void reportOpenBook(boolean openSuccess, int bookId, int autoOpenValue, int errorCode, String errorMsg, int source, String subSource) {
        // 每个都要记录
        String id = generateId();
        HashMap<String, String> map = new HashMap<>();
        int sId;
        // Success sends book id, source, subSource and the autoOpen value, with the book id as the
        // index. Failure sends only errorCode and errorMsg, with index 0.
        if (openSuccess) {
            map.put("bookId", String.valueOf(bookId));
            map.put("source", String.valueOf(source));
            map.put("subSource", subSource);
            map.put(autoOpenKey, String.valueOf(autoOpenValue));
            sId = bookId;
        } else {
            map.put("errorCode", String.valueOf(errorCode));
            map.put("errorMsg", errorMsg);
            sId = 0;
        }
        Map<String, Object> d = buildQueryMap(sId, "", map);
        String data = buildPayload("50-1-7", "show", d);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", id, data, new BiReporter.BiCallback() {
            @Override
            public void onSuccess(String id) {
            }

            @Override
            public void onError() {
            }
        });
    }

    public void reportAdExposure(String rewardAds, String bannerAds, String ad_dislike_close, String open_splash_ads, String open_splash_close) {
        // The five arguments are stored, in order, under the keys fragment, decorView, screenAd,
        // bannerAd and other.
        HashMap<String, String> map = new HashMap<>();
        map.put("fragment", rewardAds);
        map.put("decorView", bannerAds);
        map.put("screenAd", ad_dislike_close);
        map.put("bannerAd", open_splash_ads);
        map.put("other", open_splash_close);
        Map<String, Object> d = buildQueryMap(0, "", map);
        String data = buildPayload("50-5-1", "show", d);
        YYLog.logE(logTagStore, "data = " + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", generateId(), data, new BiReporter.BiCallback() {
            @Override
            public void onSuccess(String id) {
            }

            @Override
            public void onError() {
            }
        });
    }

    public void reportClick(String e, final BiReporter.BiCallback cb) {
        HashMap<String, String> map = new HashMap<>();
        // isFirst is "1" when AppPrefDao.isFirstStart() is true and "2" otherwise.
        map.put("isFirst", (AppPrefDao.isFirstStart() ? "1" : "2"));
        Map<String, Object> d = buildQueryMap(0, "", map);
        String data = buildPayload(e, "click", d);
        // Unlike the other senders, this one goes through reportBusRisk with the caller's
        // callback, with action "click" and no empty-payload check.
        BiReporter.reportBusRisk(EvveZaApplication.getContext(), generateId(), data, cb);
    }

    public void reportShow(String e, final BiReporter.BiCallback cb, boolean isFirst) {
        HashMap<String, String> map = new HashMap<>();
        // Same as reportClick, but with action "show", and isFirst comes from the argument rather
        // than AppPrefDao.
        map.put("isFirst", isFirst ? "1" : "2");
        Map<String, Object> d = buildQueryMap(0, "", map);
        String data = buildPayload(e, "show", d);
        BiReporter.reportBusRisk(EvveZaApplication.getContext(), generateId(), data, cb);
    }

    public void reportShare(String deeplinkType, String deepLinkBookId, String shareUid, String shareChannel, int errCode, String errMsg) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", shareUid);
        map.put("shareChannel", shareChannel);
        map.put("deepLinkBookId", deepLinkBookId);
        // deeplinkType is both the event id and the switch. Only "50-4-3" adds errorCode and
        // errorMsg. The index comes from YYUtils.str2Int of the deep-link book id.
        if (deeplinkType.equals("50-4-3")) {
            map.put("errorCode", String.valueOf(errCode));
            map.put("errorMsg", errMsg);
        }
        int bookId = YYUtils.str2Int(deepLinkBookId);
        Map<String, Object> d = buildQueryMap(bookId, "", map);
        String data = buildPayload(deeplinkType, "show", d);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", generateId(), data, new BiReporter.BiCallback() {
            @Override
            public void onSuccess(String id) {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 调试信息，记录
     */
    public void reportDebugInfo(String info) {
        HashMap<String, String> map = new HashMap<>();
        map.put("info", info);
        Map<String, Object> d = buildQueryMap(0, "", map);
        // Sent directly as event "50-5-3" with the info text under "info". The payload is also
        // logged through YYLog before sending.
        String data = buildPayload("50-5-3", "show", d);
        YYLog.logE(logTagStore, "data = " + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", generateId(), data, new BiReporter.BiCallback() {
            @Override
            public void onSuccess(String id) {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Formats a single query pair, so 5 gives "t=5".
     */
    public String buildTimeParam(int ti) {
        return "t=" + ti;
    }

    /**
     * Formats a single query pair, so "x" gives "alg=x".
     */
    public String buildAlgParam(String alg) {
        return "alg=" + alg;
    }

    public Map<String, Object> buildTrackingMap(int index, String trace, String extParams) {
        //S索引位置、TraceId、自定义参数
        Map<String, Object> d = new HashMap<>();
        d.put("s", index);
        d.put("tr", trace);
        // "at" is omitted when extParams is null or empty, so the map then has only s and tr.
        if (!TextUtils.isEmpty(extParams))
            d.put("at", extParams);
        return d;
    }

    public Map<String, Object> buildQueryMap(int index, String trace, Map<String, String> extParams) {
        Map<String, Object> d = new HashMap<>();
        d.put("s", index);
        d.put("tr", trace);
        StringBuilder sb = new StringBuilder();
        // Each entry adds "&key=value". A null value prints as "null", and the pair order follows
        // HashMap iteration, which is not fixed. extParams must be non-null.
        for (Map.Entry<String, String> entry : extParams.entrySet()) {
            sb.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        // The leading "&" is cut off. {"info":"x"} gives "&info=x" and then "info=x". An empty map
        // leaves the builder empty, so no "at" is stored.
        if (sb.length() > 1) {
            String str = sb.substring(1);
            if (!TextUtils.isEmpty(str)) {
                d.put("at", str);
            }
        }
        return d;
    }

    /**
     * 拼接标识
     *
     * @param bookId    书籍 ID
     * @param intervene 干预标识
     * @return 拼接后的标识
     */
    public String joinIdentifier(String prefix, String bookId, String intervene) {
        // With no prefix, the result is bookId or bookId + "x" + intervene. With a prefix,
        // "prefix_" goes in front. For example, ("p", "12", "3") gives "p_12x3", and ("", "12",
        // "") gives "12".
        if (TextUtils.isEmpty(prefix)) {
            if (TextUtils.isEmpty(intervene)) {
                return bookId;
            }
            return bookId + "x" + intervene;
        }
        if (TextUtils.isEmpty(intervene)) {
            return prefix + "_" + bookId;
        }
        return prefix + "_" + bookId + "x" + intervene;
    }

    public String buildEventUrl(String prefix, String bookId, String intervene, HashMap<String, String> extParams) {
        // Unlike joinIdentifier, "x" + intervene is always appended, so an empty intervene still
        // ends in "x". For example, ("", "12", "") gives "12x", and a null intervene gives
        // "12xnull".
        String value = !TextUtils.isEmpty(prefix) ? prefix + "_" + bookId + "x" + intervene : bookId + "x" + intervene;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : extParams.entrySet()) {
            sb.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        if (sb.length() > 1) {
            String str = sb.substring(1);
            if (!TextUtils.isEmpty(str)) {
                // The joined pairs pass through AppInfoUtil.urlDecode and are attached after "?".
                // An empty extParams adds nothing.
                str = "?" + AppInfoUtil.urlDecode(str);
                value += str;
            }
        }

        return value;
    }

    public String appendQuery(String url, String... params) {
        // No params, or a single empty string, returns url unchanged. Otherwise the params are
        // joined with "&" after "?". For example, ("u", "a=1", "b=2") gives "u?a=1&b=2", and ("u",
        // "", "b=2") gives "u?&b=2".
        if (params.length <= 0) {
            return url;
        }
        if (params.length == 1) {
            if ("".equals(params[0])) {
                return url;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            if (i == 0) {
                sb.append(params[i]);
            } else {
                sb.append("&").append(params[i]);
            }
        }
        return url + "?" + sb.toString();
    }

    public void reportEvent(final String event, Map<String, Object> d) {
        // One-shot report tracked separately for each event id: the flag, id and payload are all
        // stored under that event through AppPrefDao.
        if (AppPrefDao.isEventReported(event)) return;
        String id = AppPrefDao.getEventReportId(event);
        if (TextUtils.isEmpty(id)) {
            id = generateId();
            AppPrefDao.setEventReportId(event, id);
        }
        String data = AppPrefDao.getEventReportData(event);
        if (TextUtils.isEmpty(data)) {
            data = buildPayload(event, "show", d);
            AppPrefDao.setEventReportData(event, data);
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", id, data, new BiReporter.BiCallback() {
            @Override
            public void onSuccess(String id) {
                AppPrefDao.markEventReported(event);
            }

            @Override
            public void onError() {
            }
        });
    }

    public void reportFirstLaunch() {

        // One-shot "50-1-1" report with an empty detail map.
        if (AppPrefDao.isFirstLaunchReported()) return;
        String id = AppPrefDao.getFirstLaunchReportId();
        if (TextUtils.isEmpty(id)) {
            id = generateId();
            AppPrefDao.setFirstLaunchReportId(id);
        }
        String data = AppPrefDao.getFirstLaunchReportData();
        if (TextUtils.isEmpty(data)) {
            data = buildPayload("50-1-1", "show", new HashMap<>());
            AppPrefDao.setFirstLaunchReportData(data);
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", id, data, new BiReporter.BiCallback() {
            @Override
            public void onSuccess(String id) {
                AppPrefDao.markFirstLaunchReported();
            }

            @Override
            public void onError() {
            }
        });
    }

    /** Same as addBiData. */
    public void report(String e, String a, Map<String, Object> d) {
        addBiData(e, a, d);
    }

    /** Same as buildTrackingMap: index "s", trace "tr" and, when not empty, extParams as "at". */
    public Map<String, Object> buildParams(int index, String trace, String extParams) {
        return buildTrackingMap(index, trace, extParams);
    }

    /** Same as joinIdentifier: the incoming trace, this position and the extra id. */
    public String buildTrace(String from, String position, String extra) {
        return joinIdentifier(from, position, extra);
    }

    /** The one-shot "50-1-4" report of how the first book was opened (see reportAutoOpen). */
    public void reportBookEntry(int bookId, boolean autoOpen, String source) {
        reportAutoOpen(bookId, autoOpen, source);
    }

    /** The one-shot "50-1-9" result of loading the default book (see reportLoadResult). */
    public void reportDefaultOpenBook(boolean success, int bookId, int code, String msg, int source, String subSource, int retryCount) {
        reportLoadResult(success, bookId, code, msg, source, subSource, retryCount);
    }

    /** The "50-1-7" result of pulling a book onto the shelf (see reportOpenBook). */
    public void reportPullBook(boolean success, int bookId, int isOpen, int code, String msg, int source, String subSource) {
        reportOpenBook(success, bookId, isOpen, code, msg, source, subSource);
    }

    /**
     * Called by the ad layer when the signed-in user changes. Events queued for the previous user
     * are uploaded at once, so they are not sent later under the new account's session.
     */
    public void setCurrentUser(String userId) {
        String previous = currentUserId;
        currentUserId = userId == null ? "" : userId;
        // An upload is triggered only when a non-empty user is replaced by a different value. For
        // example, "" to "u1" does nothing, "u1" to "u2" uploads, and "u2" to null uploads,
        // because null is stored as "".
        if (!TextUtils.isEmpty(previous) && !previous.equals(currentUserId)) {
            uploadPendingAsync();
        }
    }

    public void uploadPendingAsync() {
        // The file work in uploadPendingLogs runs on the IO dispatcher, never on the caller's
        // thread.
        CoroutineHandler.post(Dispatcher.IO, () -> uploadPendingLogs());
    }

    @Override
    public void startTask() {
        // Called by TimeTaskLoop, since the constructor registered this engine as its main
        // listener.
        uploadPendingAsync();
    }

    /**
     * 重试文件上报回调，上报成功后删除对应文件
     */
    static final class RetryCallback implements BiReporter.BiCallback {
        /**
         * path is the relative retry-file path, "app/bi/bilog_retry_<id>.txt", resolved again at
         * delete time.
         */
        private final BiStoreEngine engine;
        private final String path;

        RetryCallback(BiStoreEngine engine, String path) {
            this.engine = engine;
            this.path = path;
        }

        @Override
        public void onSuccess(String id) {
            // Deleting only on success keeps a failed batch on disk for the next upload pass.
            engine.deleteFile(EvveZaApplication.getContext(), path);
        }

        @Override
        public void onError() {
        }
    }
}
