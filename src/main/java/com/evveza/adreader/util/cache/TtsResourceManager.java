/*
 * Holds, as one process-wide instance, the state of offline speech playback: where the shared text
 * model and the eight voice model files sit in app storage, which voice is selected, whether
 * offline mode is on, and flags and counters that listening screens read and write directly. The
 * constructor runs loadModelFiles, and isModelReady and its aliases then test that the common file
 * and the stored voice's file are readable. When they are not, downloadResource or
 * downloadAllPackages fetch both archives in parallel on IO threads and zip the two results into
 * one code. primaryModelPath is filled in only by loadModelFiles, so the files have to be reloaded
 * after a download before the ready check can pass.
 */
package com.evveza.adreader.util.cache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterResult;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.bdTts.TTSFile;
import com.evveza.adreader.service.db.AppFileStore;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.BookChapterDb;
import com.evveza.adreader.service.db.BookShelfCache;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TtsResourceManager {

    private static final String TAG = "TtsCache";
    /**
     * Set once by getInstance under the class lock; volatile so another thread never sees a
     * reference to a partly built instance.
     */
    private static volatile TtsResourceManager instance;
    /**
     * This field and the three after it are cleared together by reset(); nothing else in this
     * class writes them.
     */
    public boolean downloading;
    public boolean completed;
    public int downloadedCount;
    public int pendingCount;
    /**
     * chapterInfos, selectedIndex and retryCount are public and not touched by any method here;
     * their values belong to the callers.
     */
    public List<ChapterInfo> chapterInfos;
    public int selectedIndex;
    public int retryCount;
    /**
     * Read through both isTtsRunning and isTtsRunningFlag; written only by setTtsRunning.
     */
    private boolean ttsRunning;
    /** Playback progress of the listening screen's bar, kept across screens. */
    public int progress;
    /** Ids of the first and last chapter of the book being listened to (prev/next limits). */
    public int firstChapterId;
    public int lastChapterId;
    /** Set when the user picked another voice, until the playback picks it up. */
    private boolean toneChanged;

    /**
     * The voice files in the order loadModelFiles adds them; selectModel indexes this list by
     * voice number, and isModelReady rejects any size other than eight.
     */
    private List<File> modelFiles;

    /**
     * The shared text model; primaryModelPath is assigned only when this file exists and is never
     * cleared back to null.
     */
    private File primaryModelFile;
    private String primaryModelPath;
    /**
     * Set only by selectModel; stays null until an in-range index has been selected.
     */
    private String selectedModelPath;
    /**
     * Overwritten from BookShelfCache by each loadModelFiles call, so this false holds only until
     * the constructor's load has run.
     */
    private boolean offlineEnabled = false;

    public TtsResourceManager() {
        // Runs before getInstance publishes the instance, so the file list and common path are
        // ready on first use.
        loadModelFiles();
    }

    /**
     * 检查资源文件是否可读
     * @return true 表示资源可用，false 表示资源不可用
     */
    private boolean checkResourcesReadable(String first, String second) {


        String[] paths = {
                first,
                second
        };

        // Stops at the first unreadable path, so only that one is logged.
        for (String path : paths) {
            File file = new File(path);
            if (!file.canRead()) {
                YYLog.logD(TAG, "checkOfflineResources: [ERROR] 文件不存在或者不可读取，请从demo的assets目录复制同名文件到："
                        + file.getAbsolutePath());
                YYLog.logD(TAG, "checkOfflineResources: [ERROR] 初始化失败！！！");
                return false;
            }
        }

        return true;
    }
    /**
     * 检查单个文件是否可读
     * @param file 待检查的文件
     * @return true表示文件存在且可读，false表示文件不存在或不可读
     */
    private boolean isFileReadable(File file) {
        // Needs a non-null file: exists() is called on it directly.
        return file.exists() && file.canRead();
    }

    /**
     * 检查所有模型文件是否都可读
     * @param files 待检查的文件列表
     * @return true表示所有文件都存在且可读
     */
    private boolean allFilesReadable(List<File> files) {
        // An empty list gives true.
        for (File file : files) {
            if (!file.exists() || !file.canRead()) {
                return false;
            }
        }
        return true;
    }

    private void updateProgress(int progress, String message) {
    }

    /**
     * 下载压缩包
     */
    private Single<DLChapterResult> downloadPackage(String url) {
        return Single.create(new SingleOnSubscribe<DLChapterResult>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<DLChapterResult> emitter) throws Exception {
                // Runs the blocking download on the subscribing thread, an IO scheduler thread
                // here; an exception thrown by it reaches subscribers as onError instead of a
                // result.
                emitter.onSuccess(ChapterApi.instance().downloadBdTtsGzip(Util.getApp(), url, null));
            }
        }).subscribeOn(Schedulers.io());
    }

    public static TtsResourceManager getInstance() {
        // Double-checked locking: the outer check keeps later calls free of the lock, and the
        // inner check stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (TtsResourceManager.class) {
                if (instance == null) {
                    instance = new TtsResourceManager();
                }
            }
        }

        return instance;
    }


    public boolean isOfflineUsable(int index, int style){
        boolean hasResources =  AppFileStore.hasResource(EvveZaApplication.getContext(), index, style);

        // && binds before ||, so this is true whenever offline mode is off; with it on, true only
        // when there is no network and the resources for this index and style are stored. E.g.
        // offline on and connected gives false.
        return !Util.Network.isConnected() && hasResources || !offlineEnabled;
    }



    public Single<DLChapterResult> downloadAllPackages() {
        String textUrl= TtsResourceManager.getInstance().getCommonTextUrl();
        String voiceUrl=TtsResourceManager.getInstance().getDownloadUrl();
        // zip subscribes to both downloads, each on its own IO thread, and calls apply once both
        // succeed; if either fails, the returned Single fails and apply is not called.
        return  Single.zip(
                downloadPackage(textUrl),
                downloadPackage(voiceUrl),
                new io.reactivex.functions.BiFunction<DLChapterResult, DLChapterResult, DLChapterResult>() {
                    @Override
                    public @NonNull DLChapterResult apply(@NonNull DLChapterResult textResult, @NonNull DLChapterResult voiceResult) throws Exception {
                        // Both codes must be 1; e.g. text 1 and voice 0 gives code 0, with no
                        // reload and no event.
                        if (textResult.code==1&&voiceResult.code==1){
                            // Refreshes the file list and the common path so isModelReady can see
                            // the newly unpacked files; unlike onResourceDownloaded, the voice is
                            // not selected again here.
                            TtsResourceManager.getInstance().loadModelFiles();
                            HashMap props = new HashMap<String, String>(){
                                {
                                    put("result", "1");
                                }
                            };
                            // Records the success event with result 1; a failed download records
                            // nothing.
                            BiStoreEngine.getInstance().addBiData("12-32-1","show",BiStoreEngine.getInstance().buildQueryMap(0, "", props));
                            return new DLChapterResult(1,null);
                        }
                        return new DLChapterResult(0,null);
                    }
                }
        );
    }



    public boolean isTtsRunning() {
        return ttsRunning;
    }

    public String getSelectedModelPath() {
        return selectedModelPath;
    }

    public File getModelFile(){
        // The voice comes from the index stored in BookShelfCache, not from selectedModelPath, so
        // selectModel affects this only through the index it stores.
        String fileNameByIndex = TTSFile.getFileNameByIndex(BookShelfCache.getTtsBdVoiceIndex());
        return  AppFileStore.getAppFile(EvveZaApplication.getContext(), "app/baidu/" + fileNameByIndex);
    }

    public String getDownloadUrl(){
        // Built from the same stored index as getModelFile, so the archive fetched matches the
        // file isModelReady later checks.
        return  "https://cdn.reader.example/static/app/tts/"+ TTSFile.getFileNameByIndex(BookShelfCache.getTtsBdVoiceIndex()) +".tar.gz";
    }
    public String getCommonTextUrl(){
        return  "https://cdn.reader.example/static/app/tts/bd_etts_common_text_txt_all_mand_eng_middle_big_v6.0.0_20240731.dat.tar.gz";
    }


    public String getPrimaryModelPath() {
        return primaryModelPath;
    }
    public void loadModelFiles() {
       try {
           // Re-read on each load, keeping it equal to what setOfflineEnabled last stored.
           offlineEnabled = BookShelfCache.isTtsCp();
           // 定义多个模型文件

           // 加载所有模型文件引用
           modelFiles = new ArrayList<>();

           primaryModelFile = AppFileStore.getAppFile(EvveZaApplication.getContext(), "app/baidu/" + "bd_etts_common_text_txt_all_mand_eng_middle_big_v6.0.0_20240731.dat");

           // If the file is missing, the previous path, possibly null, is kept.
           if (primaryModelFile != null && primaryModelFile.exists()) {
               primaryModelPath = primaryModelFile.getAbsolutePath();
           }



           File voiceFileA = AppFileStore.getAppFile(EvveZaApplication.getContext(), "app/baidu/" + "bd_etts_common_speech_duxiaoyu_mand_eng_high_am-tac-csubgan16k_v4.9.0_20240918_20251031153737.dat");
           File voiceFileB = AppFileStore.getAppFile(EvveZaApplication.getContext(), "app/baidu/" + "bd_etts_common_speech_duxiaomei_mand_eng_high_am-tac-csubgan16k_v4.9.0_20240918_20251031153737.dat");
           File voiceFileC = AppFileStore.getAppFile(EvveZaApplication.getContext(), "app/baidu/" + "bd_etts_common_speech_duxiaoyao_mand_eng_high_am-tac-csubgan16k_v4.9.0_20251110_20251210203318.dat");
           File voiceFileD = AppFileStore.getAppFile(EvveZaApplication.getContext(), "app/baidu/" + "bd_etts_common_speech_duxiaojiao_mand_eng_high_am-tac-csubgan16k_v4.9.0_20240918_20251031153737.dat");
           File voiceFileE = AppFileStore.getAppFile(EvveZaApplication.getContext(), "app/baidu/" + "bd_etts_common_speech_duxiaoyi_mand_eng_high_am-tac-csubgan16k_v4.9.0_20251028_20251031153737.dat");
           File voiceFileF = AppFileStore.getAppFile(EvveZaApplication.getContext(), "app/baidu/" + "bd_etts_common_speech_duxiaolu_mand_eng_high_am-tac-csubgan16k_v4.9.0_20240918_20251031153737.dat");
           File voiceFileG = AppFileStore.getAppFile(EvveZaApplication.getContext(), "app/baidu/" + "bd_etts_common_speech_duxiaomeng_mand_eng_high_am-tac-csubgan16k_v4.9.0_20240918_20251031153737.dat");
           File voiceFileH = AppFileStore.getAppFile(EvveZaApplication.getContext(), "app/baidu/" + "bd_etts_common_speech_duxiaoqiao_mand_eng_high_am-tac-csubgan16k_v4.9.0_20240918_20251031153737.dat");
           // The add order defines the voice index selectModel uses; for selectedModelPath and
           // getModelFile to name the same file, it has to match the order
           // TTSFile.getFileNameByIndex uses.
           modelFiles.add(voiceFileC);
           modelFiles.add(voiceFileE);
           modelFiles.add(voiceFileA);
           modelFiles.add(voiceFileD);
           modelFiles.add(voiceFileF);
           modelFiles.add(voiceFileB);
           modelFiles.add(voiceFileG);
           modelFiles.add(voiceFileH);
       }catch (Exception e){
           e.printStackTrace();
       }

    }

    /**
     * 检查所有模型文件是否就绪
     *
     * @param context 应用上下文
     * @return true如果所有必需文件都存在，false否则
     */
    public boolean isModelReady(Context context) {
        // A list of any other size (e.g. after an exception part way through loading) or a missing
        // common path means not ready.
        if (modelFiles == null || modelFiles.size() != 8 || TextUtils.isEmpty(primaryModelPath)) {
            return false;
        }

        boolean readCheck = isFileReadable(primaryModelFile); //检查common模型是否存在
        // Only the currently stored voice is checked; the other seven may be absent.
        File selectedModelFile = getModelFile();
        readCheck = readCheck && isFileReadable(selectedModelFile);   //检查发音人模型文件是否存在可读

        return readCheck;
    }

    public boolean isTtsRunningFlag() {
        return ttsRunning;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public void reset() {
        downloading = false;
        completed = false;
        downloadedCount = 0;
        pendingCount = 0;
    }



    public void setTtsRunning(Boolean b) {
        this.ttsRunning = b;
        // Logs the call stack on every change, so each caller that switches the flag leaves a
        // trace.
        YYLog.printStack(new Exception(" bdTtsRunning = "+b));
    }



    public void selectModel(int type) {
        // An index at or past the list size, or a call before the list exists, changes nothing:
        // neither the stored voice nor the path.
        if (modelFiles!=null&&modelFiles.size()>type) {
            BookShelfCache.setTtsBdVoiceName(type);
            this.selectedModelPath = modelFiles.get(type).getAbsolutePath();
        }
    }

    public void setOfflineEnabled(boolean check) {
        // Written both here and to BookShelfCache, so the next loadModelFiles reads back the same
        // value.
        this.offlineEnabled = check;
        BookShelfCache.setTtsCp(check);
    }

    /**
     * Downloads the common text model and the current voice's model, without reporting: the
     * caller reports the result. Code 1 only when both downloads report code 1.
     */
    public Single<DLChapterResult> downloadResource() {
        // Unlike downloadAllPackages there is no model reload or event here; an exception in
        // either download fails the whole Single.
        return Single.zip(
                downloadPackage(getCommonTextUrl()),
                downloadPackage(getDownloadUrl()),
                (common, voice) -> new DLChapterResult(common.code == 1 && voice.code == 1 ? 1 : 0, null));
    }

    /** After a successful download: reloads the model files and selects the stored voice. */
    public void onResourceDownloaded() {
        // Reload first: selectModel needs the new list, and the ready check needs the common path
        // set.
        loadModelFiles();
        selectModel(BookShelfCache.getTtsBdVoiceIndex());
    }

    /** Whether the offline models are on this device, so listening works without network. */
    public boolean hasLocalResource() {
        return isModelReady(EvveZaApplication.getContext());
    }

    /** The reader's name for {@link #isModelReady}: listening can start without a download. */
    public boolean isSpeechAvailable(Context context) {
        return isModelReady(context);
    }

    /** The reader's name for {@link #isModelReady}, asked before an offline start. */
    public boolean isResourceReady(Context context) {
        return isModelReady(context);
    }

    /**
     * True when the chapter can't be listened to now: there is no network and its text is not
     * stored on the device.
     */
    public boolean isChapterUnavailable(int bookId, int chapterId) {
        // With network this is always false; without it, the result depends only on whether the
        // chapter text is stored.
        return !Util.Network.isConnected()
                && !BookChapterDb.hasChapterContent(EvveZaApplication.getContext(), bookId, chapterId);
    }

    /** Selects the voice model of the given tone index (also stored as the chosen voice). */
    public void setToneCode(int toneCode) {
        selectModel(toneCode);
    }

    public void setToneChanged(boolean changed) {
        this.toneChanged = changed;
    }

    public boolean isToneChanged() {
        return toneChanged;
    }

}
