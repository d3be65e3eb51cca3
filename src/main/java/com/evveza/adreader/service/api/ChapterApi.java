/*
 * Fetches a book's chapter list and chapter text from a remote service, caches both through
 * BookChapterDb, and informs the reader through EventBus. One shared instance holds the buy-view
 * and auto-buy flags sent with chapter requests, plus an ossSwitch value that flips whenever a
 * content fetch fails. A single chapter goes through downloadChapter, which asks for its metadata,
 * and then downloadChapterCont, which fetches the text by URL and saves it. Batch downloads repeat
 * that second step or unpack tar.gz archives. List sync merges server chapters with stored ones
 * and, when the chapter version rises, drops stale cached text and may move reading progress.
 */
package com.evveza.adreader.service.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.chapter.ChapterBatchDLRes;
import com.evveza.adreader.bean.chapter.ChapterBatchInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.ChapterListUrlInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.chapter.DLChapterResult;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.BookChapterDb;
import com.evveza.adreader.service.download.book.ChapterDownloadCallback;
import com.evveza.adreader.service.event.ChapterDownloadedEvent;
import com.evveza.adreader.service.event.LevelEvent;
import com.evveza.adreader.service.event.TripleEvent;
import com.evveza.adreader.service.event.VolumeEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.main.bookshelf.LocalBookChecker;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.TarGzUtils;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;
import com.evveza.unlock.template.UnlockConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.buy.BuyFlowHelper;

public class ChapterApi {
    private static final String TAG = "ChapterApi";
    /**
     * Created lazily by instance() with double-checked locking; volatile so another thread never
     * sees a partly built object.
     */
    private static volatile ChapterApi mApi;
    /**
     * Sent as the autoBuy parameter of every single-chapter request; changed only through
     * setAutoBuy.
     */
    private boolean mAutoBuy;
    /**
     * Read only in requestChapterList; any value other than 1 moves progress only when it lies
     * past the last chapter or its digest changed.
     */
    public static volatile int RelocateMode; //重定位阅读进度策略，RelocateMode=1 时按digest顺延定位阅读进度
    /**
     * Set from the server's chapter count after each successful download with forceCache false;
     * getChapterCount returns it, and it stays 0 until then.
     */
    private int mChapterCount;

    /**
     * Constant 1, so downloadChapter always adds isOssed and ossSwitch to its parameters.
     */
    private static final int isOssed = 1;

    /**
     * Sent as the ossSwitch parameter. Each failed content fetch flips it by its low bit: 1
     * becomes 130 (0b10000010), 130 becomes 129 (0b10000001), and 129 becomes 130 again. Only the
     * starting value lacks the high bit.
     */
    private static volatile int ossSwitch = 0b00000001;

    /**
     * Only downloadChapterCont checks this to limit flips to one per second; the archive fetches
     * flip ossSwitch without it.
     */
    private long mLastSwitchOssTime = 0;   //切换oss或者非oss的时间

    /**
     * Set true when a recharge screen opens; while it is true, automatic downloads return failure
     * without a request. The batch methods clear it after any request, while downloadChapter
     * clears it only after a request that sent it as true.
     */
    private boolean mInBuyView;

    /**
     * Fetches the text from chapterInfo's content URL, strips the title, saves it with neighbour
     * IDs and flags, and posts ChapterDownloadedEvent. Returns code 1 when text was saved, and 0
     * on a failed fetch, empty text or any exception. forceCache true, which every batch path
     * passes, skips updating mChapterCount and the reader's latest chapter count.
     */
    private DLChapterResult downloadChapterCont(final Context context, ChapterInfo chapterInfo, String content_url, boolean auto, boolean forceCache) {
        try {
            // The loading indicator is shown only for user-started downloads inside the reader;
            // the hide step after the fetch uses the same condition, so the two always pair.
            if (!auto && context instanceof ReadActivity){
                YYHandler.getInstance().runOnUi(() -> {
                    try {
                        ((ReadActivity) context).LoadingShowOrHide(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            ApiResponse response;
            // getSyncOssContent sets code 0 only when the HTTP layer returned an object, so any
            // other code here means no body came back.
            response = getSyncOssContent(context ,chapterInfo.getContentUrl());
            if (!auto && context instanceof ReadActivity){
                YYHandler.getInstance().runOnUi(() -> {
                    try {
                        ((ReadActivity) context).LoadingShowOrHide(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            if (response.getCode() != 0){
                // 1秒内最多切换一次
                if (System.currentTimeMillis() - mLastSwitchOssTime > 1000){
                    mLastSwitchOssTime = System.currentTimeMillis();
                    if ((0b00000001 & ossSwitch) == 0b00000001) {
                        ossSwitch = 0b10000010;
                    } else {
                        ossSwitch = 0b10000001;
                    }
                }
            }

            // A missing body becomes empty text, which the code-0 branch below treats as failure.
            String originalContent = (String)response.getData();
            if (originalContent == null) {
                originalContent = "";
            }
            // Removes every occurrence of the title followed by a newline, then at most one
            // leading newline. With title "Ch 1", the text "Ch 1\n\nText" becomes "\nText" and
            // then "Text".
            String newContent = originalContent.replace(chapterInfo.getChapterName() + "\n", "");
            if (newContent.startsWith("\n")) {
                int index = newContent.indexOf("\n");
                newContent = newContent.substring(index + 1); // 去掉开头的\n
            }
            ChapterContent chapterContent = new ChapterContent();
            chapterContent.setContent(newContent);
            chapterContent.setTitle(chapterInfo.getChapterName());
            // Only a code-0 response with non-empty text saves anything; every other case returns
            // 0.
            if (response.getCode() == 0) {
                if (TextUtils.isEmpty(chapterContent.getContent())) {
                    return new DLChapterResult(0, null);
                }
                // Locks the singleton so that concurrent downloads run the fee-state update, the
                // save and the event one at a time. forceDownloadChapterList only queues a task,
                // so the list download does not run under this lock.
                synchronized (this) {
                    boolean changed = BookShelfManager.getInstance().updateFeeState(chapterInfo.getBookID(), chapterInfo.getIsFee());
                    if (changed) {
                        // feeState发生了变化，重新拉取章节列表
                        forceDownloadChapterList(context, chapterInfo.getBookID());
                    }

                    chapterContent.setPreviousChapterId(chapterInfo.getPreviousChapterId());
                    chapterContent.setNextChapterId(chapterInfo.getNextChapterId());
                    chapterContent.setVip(chapterInfo.isVipChapter());
                    chapterContent.setIsLocked(chapterInfo.getIsLocked());
                    chapterContent.setChapterType(chapterInfo.chapterType);

                    // The text is saved before the event is posted, so a handler of
                    // ChapterDownloadedEvent finds the text already in the database.
                    BookChapterDb.saveChapterContent(context, chapterInfo.getBookID(), chapterInfo.getChapterID(), chapterContent);

                    //更新缓存，通知阅读显示内容
                    EventBus.getDefault().post(new ChapterDownloadedEvent(chapterInfo.getChapterID()));

                    if (!forceCache) {
                        mChapterCount = chapterInfo.getChapterCount();
                        // When the next-chapter ID equals LAST_PAGE_FLAG, a ReadActivity caller is
                        // also handed the chapter count.
                        if (chapterInfo.getNextChapterId().equals(LAST_PAGE_FLAG)
                                && context instanceof ReadActivity) {
                            ((ReadActivity) context).setLatestChapterCount(chapterInfo.getChapterCount());
                        }
                    }
                }
            } else {
                return new DLChapterResult(0, null);
            }
            return new DLChapterResult(1, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new  DLChapterResult(0, null);
    }
    /**
     * Fetches a tar.gz archive and hands its entries to the listener as strings. Returns code 1
     * after unpacking, or (0, 0, -1) when there is no body or anything throws. A failed fetch
     * flips ossSwitch straight away, with no one-second limit.
     */
    private DLChapterResult downloadChapterGzip(final Context context, String content_url, TarGzUtils.UnzipCallback listener) {
        try {
            ApiResponse response = getSyncOssContent(context, content_url);
            if (response.getCode() != 0){
                if ((0b00000001 & ossSwitch) == 0b00000001){
                    ossSwitch = 0b10000010;
                }else{
                    ossSwitch = 0b10000001;
                }
            }
            // A body that is not a byte[] throws ClassCastException, which the catch below turns
            // into failure.
            byte[] data = (byte[]) response.getData();
            if (data == null) {
                return new DLChapterResult(0, 0, -1);
            }
            TarGzUtils.unzipToStrings(data, listener);
            return new DLChapterResult(1, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new  DLChapterResult(0, 0, -1);
    }
    /**
     * The second null test inside the lock stops two threads that both passed the first test from
     * building two instances.
     */
    public static ChapterApi instance() {
        if (mApi == null) {
            synchronized (ChapterApi.class) {
                if (mApi == null) {
                    mApi = new ChapterApi();
                }
            }
        }
        return mApi;
    }

    private ChapterApi() {
    }

    /**
     * Downloads the list from chapterListUrl's URL, merges it with dbChapters, saves the merge and
     * returns it. With no response or an empty remote list, it returns a copy of the stored
     * chapters, or an empty list if there are none. When the server version exceeds dbVersion and
     * stored chapters existed, it also drops cached text that changed and may move reading
     * progress.
     */
    private List<ChapterInfo> requestChapterList(Context context, int bookID, List<ChapterInfo> dbChapters, int dbVersion, ChapterListUrlInfo chapterListUrl, boolean forceCache) {
        List<ChapterInfo> result = new ArrayList<>();

        if (dbChapters != null) {
            result.addAll(dbChapters);
        }
        Map<String, String> params = null;
        String url = chapterListUrl.getChapterUrl();

        if (url != null && !url.startsWith("https")) {
            url = url.replace("http", "https");
        }
        // params stays null, so the URL is signed and posted with no extra form fields.
        url = ActionUrl.signUrl(context, url, params);
        ApiResponse response = ApiEngine.postFormSync(context, url, params, null, true);

        if (response == null) {
            return result;
        }
        // When parsing gives null or an empty list, result stays the stored copy and nothing is
        // saved.
        List<ChapterInfo> remoteChapters = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<List<ChapterInfo>>() {
        }.getType());
        if (remoteChapters != null && remoteChapters.size() > 0) {

            // The shelf's chapter count comes from the first remote entry, and the latest chapter
            // name from the last one.
            BookShelfManager.getInstance().updateChapterCount(bookID,
                    remoteChapters.get(0).getChapterCount(),
                    remoteChapters.get(remoteChapters.size() - 1).getChapterName());

            if (chapterListUrl.getIsAll() == 1 || result.size() <= 0) {  // 拉取全部章节的情况
                result = remoteChapters;
            } else { // 拉取增量情况
                // Incremental case: the last stored chapter is linked to the first new one. For
                // example, stored [.., 40] and remote [41, 42] set 40's next ID to "41" and give
                // [.., 40, 41, 42].
                ChapterInfo lastChapter = result.get(result.size() - 1);
                lastChapter.setNextChapterId(remoteChapters.get(0).getChapterID() + "");
                result.addAll(remoteChapters);
            }

            // The merged list is saved before reconciliation, so the database holds it even when
            // the steps below return early.
            BookChapterDb.saveChapterList(context, bookID, result);
            // 章节版本有更新时:
            // 1.digest变化了的章节删除本地缓存
            // 2.本地阅读进度章节超出最新章节或digest变化时，调整阅读进度
            if (chapterListUrl.getChapterVersion() > dbVersion && dbChapters != null) {
                // The last merged entry is the upper bound that reading progress is checked
                // against.
                ChapterInfo latestChapterInfo = result.get(result.size() - 1);
                BookShelfItem syncBookShelfItem = BookShelfManager.getInstance().findByBookId(bookID);
                // A book that is not on the shelf has no progress to adjust, and the digest
                // cleanup below is skipped as well.
                if (syncBookShelfItem == null) {
                    return result;
                }
                Map<Integer, ChapterInfo> map = new HashMap<>();
                for (ChapterInfo info : result) {
                    map.put(info.getChapterID(), info);
                }
                // This entry comes from the merged (new) list, while newCurrentChapterInfo below
                // is taken from the stored (old) list.
                ChapterInfo oldCurrentChapterInfo = map.get(syncBookShelfItem.getChapterIndex());
                ChapterInfo newCurrentChapterInfo = null;
                boolean hasChanged = false;
                // Each stored chapter other than the current one keeps its cache only when it
                // still exists in the new list and both digests are non-empty and equal. A removed
                // chapter, a missing digest or a changed digest deletes its cached text.
                for(ChapterInfo oldInfo : dbChapters) {
                    if (oldInfo.getChapterID() == syncBookShelfItem.getChapterIndex()) { // 阅读进度章节不作处理
                        newCurrentChapterInfo = oldInfo;
                        continue;
                    }
                    ChapterInfo newInfo = map.get(oldInfo.getChapterID());
                    if (newInfo != null && !TextUtils.isEmpty(newInfo.getDigest())
                            && !TextUtils.isEmpty(oldInfo.getDigest())
                            && newInfo.getDigest().equals(oldInfo.getDigest())) {
                        continue;
                    } else { // 章节被修改了，则这个章节的本地缓存删除
                        BookChapterDb.deleteChapterContent(context, bookID, oldInfo.getChapterID());
                        hasChanged = true;
                    }
                }
                // LevelEvent is posted once, however many chapters were purged.
                if (hasChanged) {
                    // 删除掉了之前的缓存，通知刷新界面
                    EventBus.getDefault().post(new LevelEvent(bookID));
                }

                // Relocation by digest: find where the current chapter's content, or the content
                // of the one or two chapters before it, now sits in the new list.
                if (RelocateMode == 1) {
                    ChapterInfo current = new ChapterInfo();
                    current.setChapterID(syncBookShelfItem.getChapterIndex());
                    // Binary search by ID, which requires dbChapters to be sorted in ascending
                    // chapter ID. If the current chapter is not in the stored list, relocation
                    // ends with no progress change.
                    int binarySearch = Collections.binarySearch(dbChapters, current, new Comparator<ChapterInfo>() {
                        @Override
                        public int compare(ChapterInfo a, ChapterInfo b) {
                            return a.getChapterID() - b.getChapterID();
                        }
                    });
                    if (binarySearch < 0) {
                        return result;
                    }
                    // cDigest belongs to the current stored chapter, fDigest to the one before it
                    // and sDigest to the one two before; these are null at the start of the list.
                    String cDigest = dbChapters.get(binarySearch).getDigest();
                    String fDigest = (binarySearch - 1 >= 0)?
                            dbChapters.get(binarySearch - 1).getDigest(): null;
                    String sDigest = (binarySearch - 2 >= 0)?
                            dbChapters.get(binarySearch - 2).getDigest(): null;
                    int startIndex = -1;
                    int fsIndex = -1;
                    int ssIndex = -1;
                    // Scans the new list in order and stops at the first entry carrying cDigest.
                    // Until then, fsIndex and ssIndex keep the latest positions where fDigest and
                    // sDigest were seen. Entries with empty digests never match.
                    for (int i = 0; i < result.size(); ++i) {
                        ChapterInfo newChapterInfo = result.get(i);
                        if (!TextUtils.isEmpty(newChapterInfo.getDigest())) {
                            if (newChapterInfo.getDigest().equals(cDigest)) {
                                startIndex = i;
                                break;
                            } else if (newChapterInfo.getDigest().equals(fDigest)) {
                                fsIndex = i;
                            } else if (newChapterInfo.getDigest().equals(sDigest)) {
                                ssIndex = i;
                            }
                        }
                    }
                    int displayRow = syncBookShelfItem.getDisplayOffset();
                    // If cDigest was not found, the new position is guessed from a neighbour. For
                    // example, fDigest at index 7 gives startIndex 8; with only sDigest at 7 it
                    // gives 9. The row resets to 0 either way, and a guess past the end of the
                    // list becomes -1.
                    if (startIndex < 0) {
                        if (fsIndex >= 0) {
                            startIndex = fsIndex + 1;
                        } else if (ssIndex >= 0) {
                            startIndex = ssIndex + 2;
                        }
                        if (startIndex >= result.size()) {
                            displayRow = 0;
                            startIndex = -1;
                        } else {
                            displayRow = 0;
                        }
                    }
                    int changeChapterId = 0;
                    if (startIndex >= 0) {
                        // startIndex is a position in the new list and binarySearch a position in
                        // the stored list. When they differ, progress moves to the chapter now at
                        // startIndex and keeps the stored display offset.
                        if (startIndex != binarySearch) {
                            changeChapterId = result.get(startIndex).getChapterID();
                        } else {
                            // Same position: progress moves only when the current chapter's digest
                            // changed, and the chapter restarts at row 0.
                            if (oldCurrentChapterInfo != null
                                    && newCurrentChapterInfo != null
                                    && !TextUtils.isEmpty(oldCurrentChapterInfo.getDigest())
                                    && !TextUtils.isEmpty(newCurrentChapterInfo.getDigest())
                                    && !oldCurrentChapterInfo.getDigest().equals(newCurrentChapterInfo.getDigest())) {
                                // 阅读进度章节digest变了
                                displayRow = 0;
                                changeChapterId = syncBookShelfItem.getChapterIndex();
                            }
                        }
                    } else {
                        // No position was found and progress lies past the last chapter, so it
                        // jumps to the last chapter with row -1.
                        if (syncBookShelfItem.getChapterIndex() > latestChapterInfo.getChapterID()) {
                            displayRow = -1;
                            changeChapterId = latestChapterInfo.getChapterID();
                        } else {
                            if (oldCurrentChapterInfo != null
                                    && newCurrentChapterInfo != null
                                    && !TextUtils.isEmpty(oldCurrentChapterInfo.getDigest())
                                    && !TextUtils.isEmpty(newCurrentChapterInfo.getDigest())
                                    && !oldCurrentChapterInfo.getDigest().equals(newCurrentChapterInfo.getDigest())) {
                                // 阅读进度章节digest变了
                                displayRow = 0;
                                changeChapterId = syncBookShelfItem.getChapterIndex();
                            }
                        }
                    }

                    // Cached text of both the old and the new progress chapter is deleted so
                    // neither is shown from the old cache. Then progress is saved, and TripleEvent
                    // carries bookID, the chapter and the row to show (the stored offset, 0 or
                    // -1).
                    if (changeChapterId > 0) {
                        BookChapterDb.deleteChapterContent(context, bookID, syncBookShelfItem.getChapterIndex());
                        if (changeChapterId != syncBookShelfItem.getChapterIndex()) {
                            BookChapterDb.deleteChapterContent(context, bookID, changeChapterId);
                        }
                        BookShelfManager.getInstance().updateReadProgress(bookID, changeChapterId, 1, 0);
                        //发消息通知阅读进度变化
                        EventBus.getDefault().post(new TripleEvent(bookID, changeChapterId, displayRow));
                    }
                } else {
                    // 仅当本地阅读进度章节超出最新章节时才需要调整。
                    if (syncBookShelfItem.getChapterIndex() > latestChapterInfo.getChapterID()) {
                        // In this mode the out-of-range jump and the digest reset below are
                        // checked separately, each with its own delete, progress update and event.
                        BookChapterDb.deleteChapterContent(context, bookID, syncBookShelfItem.getChapterIndex());
                        BookShelfManager.getInstance().updateReadProgress(bookID, latestChapterInfo.getChapterID(), 1, 0);
                        // 直接改变到最新章节
                        BookChapterDb.deleteChapterContent(context, bookID, latestChapterInfo.getChapterID());
                        //发消息通知阅读进度变化
                        EventBus.getDefault().post(new TripleEvent(bookID, latestChapterInfo.getChapterID(), -1));
                    }
                    // 如果digest变了，则阅读进度行都跳到这个章节的第一行
                    if (oldCurrentChapterInfo != null
                            && newCurrentChapterInfo != null
                            && !TextUtils.isEmpty(oldCurrentChapterInfo.getDigest())
                            && !TextUtils.isEmpty(newCurrentChapterInfo.getDigest())
                            && !oldCurrentChapterInfo.getDigest().equals(newCurrentChapterInfo.getDigest())) {
                        BookChapterDb.deleteChapterContent(context, bookID, syncBookShelfItem.getChapterIndex());
                        BookShelfManager.getInstance().updateReadProgress(bookID, syncBookShelfItem.getChapterIndex(), 1, 0);
                        //发消息通知阅读进度变化
                        EventBus.getDefault().post(new TripleEvent(bookID, syncBookShelfItem.getChapterIndex(), 0));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Asks the server (action 1) for a batch of chapter descriptions starting at realChapterId,
     * then fetches each chapter's text with downloadChapterCont in forceCache mode. Returns (1,
     * remain, 0) when the batch completes and the first failing chapter's result on a failure.
     * Returns (0, remain, state) when the listener reports a state other than 0 or 3, and (0, 0,
     * -1) for a paused automatic download, a bad response or an exception.
     */
    public DLChapterResult downloadBatchChapter(final Context context, int bookID,
                                                String chapterId, int realChapterId, boolean auto, ChapterDownloadCallback listener) {
        try {
            if (auto && mInBuyView) {
                return new DLChapterResult(0, 0, -1);
            }
            final int finalBookID = bookID;
            final int finalChapterId = realChapterId;
            // Anonymous HashMap subclass filled in an initializer block; it captures the final
            // copies above.
            Map<String, String> params = new HashMap<String, String>() {{
                put("bookId", finalBookID + "");
                put("chapterId", finalChapterId + "");
                put("ossSwitch", ossSwitch + "");
            }};
            if (!auto && context instanceof ReadActivity) {
                YYHandler.getInstance().runOnUi(() -> {
                    try {
                        ((ReadActivity) context).LoadingShowOrHide(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            ApiResponse response = ApiEngine.postFormSync(context, ActionUrl.getUrl(context, 1, params), params, null, true);
            // Cleared once any batch request returns, so automatic downloads run again.
            mInBuyView = false;
            if (!auto && context instanceof ReadActivity) {
                YYHandler.getInstance().runOnUi(() -> {
                    try {
                        ((ReadActivity) context).LoadingShowOrHide(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            if (response == null || response.getCode() != 0) {
                return new DLChapterResult(0, 0, -1);
            }

            ChapterBatchInfo batchInfo = AppInfoUtil.toBeanViaJson(response.getData(), ChapterBatchInfo.class);
            if (batchInfo == null) {
                return new DLChapterResult(0, 0, -1);
            }
            final List<ChapterInfo> list = batchInfo.getList();
            for (ChapterInfo chapterInfo : list) {
                int _chapterId = chapterInfo.getChapterID();
                // Each chapter gets the caller's bookID, because downloadChapterCont saves under
                // chapterInfo's book ID.
                chapterInfo.setBookID(bookID);
                if (listener != null) {
                    // Listener codes: 3 skips an already cached chapter, 0 downloads it, and
                    // anything else stops the batch and is returned as the state.
                    int result = listener.checkChapterCached(bookID, _chapterId);
                    if (result == 3) { // 文件已经缓存
                        continue;
                    } else if (result != 0) {
                        return new DLChapterResult(0, batchInfo.getRemain(), result);
                    }
                }
                // forceCache true keeps batch downloads from changing mChapterCount and the
                // reader's latest chapter count.
                DLChapterResult ret = downloadChapterCont(context, chapterInfo, chapterId, auto, true);
                if (ret.code != 1) {
                    return ret;
                } else {
                    if (listener != null) {
                        listener.onChapterDownloaded(bookID, _chapterId);
                    }
                    continue;
                }
            }
            return new DLChapterResult(1, batchInfo.getRemain(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DLChapterResult(0, 0, -1);
    }
    /**
     * Builds the same request as downloadBatchChapter but with action 2. A type-1 reply lists
     * tar.gz URLs whose entries are matched to stored chapters, saved and announced; the remaining
     * count in that result is always 0. Any other type carries a batch description that is
     * processed exactly as in downloadBatchChapter.
     */
    public DLChapterResult downloadBatchChapterGZip(final Context context, int bookID,
                                                String chapterId, int realChapterId, boolean auto, ChapterDownloadCallback listener) {
        try {
            if (auto && mInBuyView) {
                return new DLChapterResult(0, 0, -1);
            }
            final int finalBookID = bookID;
            final int finalChapterId = realChapterId;
            Map<String, String> params = new HashMap<String, String>() {{
                put("bookId", finalBookID + "");
                put("chapterId", finalChapterId + "");
                put("ossSwitch", ossSwitch + "");
            }};
            if (!auto && context instanceof ReadActivity) {
                YYHandler.getInstance().runOnUi(() -> {
                    try {
                        ((ReadActivity) context).LoadingShowOrHide(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            ApiResponse response = ApiEngine.postFormSync(context, ActionUrl.getUrl(context, 2, params), params, null, true);
            mInBuyView = false;
            if (!auto && context instanceof ReadActivity) {
                YYHandler.getInstance().runOnUi(() -> {
                    try {
                        ((ReadActivity) context).LoadingShowOrHide(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            if (response == null || response.getCode() != 0) {
                return new DLChapterResult(0, 0, -1);
            }

            ChapterBatchDLRes dlres = AppInfoUtil.toBeanViaJson(response.getData(), ChapterBatchDLRes.class);
            if (dlres == null) {
                return new DLChapterResult(0, 0, -1);
            }
            if (dlres.getType() == 1) {
                // Titles and neighbour IDs come from the stored chapter list, so an entry whose
                // chapter is not stored yet is dropped.
                Map<Integer, ChapterInfo> chaptersMap = BookChapterDb.getChapterMap(context, bookID);
                for (String gzipUrl : dlres.getGzipUrlList()) {
                    DLChapterResult ret = downloadChapterGzip(context, gzipUrl, new TarGzUtils.UnzipCallback() {
                        @Override
                        public void onFileUnzipped(String entryName, String gzipStr) {

                            // Entry names are read as "folder/<id>.<ext>": "b/1234.txt" gives
                            // "1234.txt" and then 1234. A name with no folder or no dot leaves the
                            // ID at 0, and that entry is then skipped whenever realChapterId is
                            // positive.
                            String[] fileArr = entryName.split("/");
                            int _chapterId = 0;
                            if (fileArr.length > 1) {
                                String[] nameArr = fileArr[1].split("\\.");
                                if (nameArr.length > 1) {
                                    _chapterId = Integer.parseInt(nameArr[0]);
                                }
                            }
                            // Archive entries for chapters before the requested one are ignored.
                            if (_chapterId < finalChapterId) {
                                return;
                            }
                            ChapterInfo info = chaptersMap.get(_chapterId);
                            if (info == null) {
                                return;
                            }
                            //对内容进行处理
                            String originalContent = LanguageUtil.getRealStr(gzipStr);
                            String newContent = originalContent.replace(info.getChapterName() + "\n", "");
                            if (newContent.startsWith("\n")) {
                                int index = newContent.indexOf("\n");
                                newContent = newContent.substring(index + 1); // 去掉开头的\n
                            }
                            ChapterContent contentObj = new ChapterContent();
                            contentObj.setContent(newContent);
                            contentObj.setTitle(LanguageUtil.getRealStr(info.getChapterName()));
                            contentObj.setPreviousChapterId(info.getPreviousChapterId());
                            contentObj.setNextChapterId(info.getNextChapterId());
                            contentObj.setVip(info.isVipChapter());

                            //存数据库
                            BookChapterDb.saveChapterContent(context, bookID, _chapterId,contentObj);

                            //发消息到阅读页面
                            EventBus.getDefault().post(new ChapterDownloadedEvent(_chapterId));
                            //通知下载回调


                            if (listener != null) {
                                listener.onChapterDownloaded(bookID, _chapterId);
                            }
                        }
                    });
                    // Stops at the first archive that fails to download or unpack.
                    if (ret.code != 1) {
                        return ret;
                    }
                    if (listener != null) {
                        // After each archive, a nonzero download state from the listener ends the
                        // loop with that state.
                        int result = listener.checkDownloadState(bookID);
                        if (result != 0) { // 客户端章节下载发生状态错误
                            return new DLChapterResult(0, 0, result);
                        }
                    }
                }
                return new DLChapterResult(1, 0, 0);
            } else {
                // For a type other than 1, the reply carries a batch description instead of
                // archive URLs.
                final ChapterBatchInfo batchInfo = dlres.getBatchInfo();
                final List<ChapterInfo> list = batchInfo.getList();
                for (ChapterInfo chapterInfo : list) {
                    int _chapterId = chapterInfo.getChapterID();
                    chapterInfo.setBookID(bookID);
                    if (listener != null) {
                        int result = listener.checkChapterCached(bookID, _chapterId);
                        if (result == 3) { // 文件已经缓存
                            continue;
                        } else if (result != 0) {
                            return new DLChapterResult(0, batchInfo.getRemain(), result);
                        }
                    }
                    DLChapterResult ret = downloadChapterCont(context, chapterInfo, chapterId, auto, true);
                    if (ret.code != 1) {
                        return ret;
                    } else {
                        if (listener != null) {
                            listener.onChapterDownloaded(bookID, _chapterId);
                        }
                        continue;
                    }
                }
                return new DLChapterResult(1, batchInfo.getRemain(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DLChapterResult(0, 0, -1);
    }

    /**
     * Fetches the archive at gzipUrl and unpacks it with TarGzUtils.unzipAppPackage rather than
     * unzipToStrings. Failure results and the ossSwitch flip match downloadChapterGzip.
     */
    public DLChapterResult downloadBdTtsGzip(final Context context, String gzipUrl, TarGzUtils.UnzipCallback listener) {
        try {
            ApiResponse response = getSyncOssContent(context, gzipUrl);
            if (response.getCode() != 0){
                if ((0b00000001 & ossSwitch) == 0b00000001){
                    ossSwitch = 0b10000010;
                }else{
                    ossSwitch = 0b10000001;
                }
            }
            byte[] data = (byte[]) response.getData();
            if (data == null) {
                return new DLChapterResult(0, 0, -1);
            }
            TarGzUtils.unzipAppPackage(data, listener);
            return new DLChapterResult(1, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new  DLChapterResult(0, 0, -1);
    }

    /**
     * Next-chapter ID value that downloadChapterCont compares against to spot the last chapter.
     */
    private final static String LAST_PAGE_FLAG = "lastpage";

    /**
     * Passes forceCache false, so a successful download also updates mChapterCount.
     */
    public DLChapterResult downloadChapter(Context context, int bookID,
                                           String chapterId, int realChapterId, boolean auto) {
        return downloadChapter(context, bookID, chapterId, realChapterId, auto, false);
    }

    /**
     * Requests one chapter's metadata (action 0) and, on success, fetches its text via
     * downloadChapterCont. Result codes: 1 for success or nothing to download, 0 for failure, 2
     * with pay info for server code 4, 4 with pay info for server code 5, and 113008 passed
     * through after posting VolumeEvent.
     */
    public DLChapterResult downloadChapter(Context context, int bookID,
                                           String chapterId, int realChapterId, boolean auto, boolean forceCache) {

        //屏蔽的图书不下载
        if (LocalBookChecker.isBlocked(bookID)){
            return new DLChapterResult(0, null);
        }
        try {
            // Automatic downloads stop while a recharge screen is open; user-started ones still
            // proceed.
            if (auto && mInBuyView) {
                return new DLChapterResult(0, null);
            }
            // 本章节无需下载时直接返回成功
            boolean needRequest = com.evveza.adreader.service.db.BookChapterDb.needDownload(context, bookID, realChapterId);
            if (!needRequest) {
                return new DLChapterResult(1, null);
            }
            int feeState = 0;
            int readCount = 0;
            // A book that is not on the shelf sends feeState 0 and readCount 0.
            BookShelfItem book = BookShelfManager.getInstance().findByBookId(bookID);
            if (book != null) {
                feeState = book.getFeeState();
                readCount = book.getReadCount();
            }
            final int finalBookID = bookID;
            final int finalChapterId = realChapterId;
            final int finalFeeState = feeState;
            final int finalReadCount = readCount;
            // inBuyView and autoBuy are read when the map is built; the check after the request
            // reads the value sent in the map, not the field.
            Map<String, String> params = new HashMap<String, String>() {{
                put("bookId", finalBookID + "");
                put("chapterId", finalChapterId + "");
                put("inBuyView", mInBuyView + "");
                put("autoBuy", mAutoBuy + "");
                if (isOssed == 1){
                    put("isOssed", 1 + "");
                    put("ossSwitch", ossSwitch + "");
                }
                put("feeState", finalFeeState + "");
                put("readCount", finalReadCount + "");
                put("useSrvAutoBuy", "1");
            }};
            if (!auto && context instanceof ReadActivity) {
                        YYHandler.getInstance().runOnUi(() -> {
                            try {
                                ((ReadActivity) context).LoadingShowOrHide(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
            }
            ApiResponse response = ApiEngine.postFormSync(context, ActionUrl.getUrl(context, 0, params), params, null, true);
            // Cleared after the request that reported it, so a pending buy view is reported once
            // (a request still under way when the buy was asked does not clear it).
            if ("true".equals(params.get("inBuyView"))) mInBuyView = false;
            if (!auto && context instanceof ReadActivity) {
                        YYHandler.getInstance().runOnUi(() -> {
                            try {
                                ((ReadActivity) context).LoadingShowOrHide(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
            }
            if (response == null) {
                return new DLChapterResult(0, null);
            }
            if (response.getCode() == 4) { //需要购买
                DLChapterPayInfo payInfo = AppInfoUtil.toBeanViaJson(response.getData(), DLChapterPayInfo.class);
                if (payInfo != null) {
                    payInfo.setChapterId(realChapterId);
                    // The pay reply carries the fee flag; if the shelf's fee state changes, a
                    // background list refresh starts.
                    boolean changed = BookShelfManager.getInstance().updateFeeState(bookID, payInfo.getIsFee());
                    if (changed) {
                        // feeState发生了变化，重新拉取章节列表
                        forceDownloadChapterList(context, bookID);
                    }
                }
                return new DLChapterResult(2, payInfo);
            } else if (response.getCode() == 5) {
                DLChapterPayInfo payInfo = AppInfoUtil.toBeanViaJson(response.getData(), DLChapterPayInfo.class);
                if (payInfo != null) {
                    payInfo.setChapterId(realChapterId);
                    boolean changed = BookShelfManager.getInstance().updateFeeState(bookID, payInfo.getIsFee());
                    if (changed) {
                        // feeState发生了变化，重新拉取章节列表
                        forceDownloadChapterList(context, bookID);
                    }
                }
                return new DLChapterResult(4, payInfo);
            } else if (response.getCode() == 113008) {
                EventBus.getDefault().post(new VolumeEvent(bookID));
                return new DLChapterResult(113008, null);
            } else if (response.getCode() != 0) {
                return new DLChapterResult(0, null);
            }
            ChapterInfo chapterInfo = AppInfoUtil.toBeanViaJson(response.getData(), ChapterInfo.class);
            if (chapterInfo == null) {
                return new DLChapterResult(0, null);
            }
            UnlockConfigManager.getInstance().saveBookId(bookID, chapterInfo.getMaxFreeCount()); // 免费章节数

            // The book ID is set before the save, because downloadChapterCont stores the text
            // under chapterInfo's book ID.
            chapterInfo.setBookID(bookID);

            return downloadChapterCont(context, chapterInfo, chapterId, auto, forceCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new  DLChapterResult(0, null);
    }

    /**
     * Asks the server (action 3) whether the stored list is current and, if not, where to download
     * it, then merges through requestChapterList. Returns the stored list, which may be null or
     * empty, when offline, with no response, a nonzero code or an unparsable reply, or when the
     * server reports the list is latest.
     */
    public List<ChapterInfo> downloadChapterList(Context context, int bookID, boolean auto, boolean isPreload) {
        int version = com.evveza.adreader.service.db.BookConfigDb.getChapterVersion(bookID);
        int bookFeeState = com.evveza.adreader.service.db.BookConfigDb.getFeeState(bookID);
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookID + "");
        params.put("chapterVersion", version + "");
        params.put("feeState", bookFeeState + "");

        List<ChapterInfo> dbChapters = null;
        try {
            dbChapters = BookChapterDb.getChapterList(context, bookID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sending the last stored chapter ID allows an incremental reply; preload requests leave
        // it out.
        if (!isPreload && dbChapters != null && dbChapters.size() > 0) {
            int lastChapterID = dbChapters.get(dbChapters.size() - 1).getChapterID();
            params.put("chapterId", lastChapterID + "");
        }

        if (!Util.Network.isConnected()) {
            return dbChapters;
        }
        ApiResponse response;
        response = ApiEngine.postFormSync(context, ActionUrl.getUrl(context, 3, params), params, null, true);

        if (response == null) {
            return dbChapters;
        }
        if (response.getCode() == 0) {
            ChapterListUrlInfo chapterListUrlInfo = AppInfoUtil.toBeanViaJson(response.getData(), ChapterListUrlInfo.class);
            if (chapterListUrlInfo == null) {
                return dbChapters;
            }
            // Version and fee state are saved before the merge, while requestChapterList still
            // receives the old version to compare against.
            com.evveza.adreader.service.db.BookConfigDb.setChapterVersion(bookID, chapterListUrlInfo.getChapterVersion());
            com.evveza.adreader.service.db.BookConfigDb.setFeeState(bookID, BookShelfManager.getInstance().feeStateFor(chapterListUrlInfo.getIsFee()));
            if (chapterListUrlInfo.isLatest()) {
                return dbChapters;
            }

            // auto is passed in as the forceCache argument.
            List<ChapterInfo> result = requestChapterList(context, bookID, dbChapters, version, chapterListUrlInfo, auto);

            return result;
        }
        return dbChapters;
    }

    /**
     * Queues a list refresh as a preload, without chapterId, at immediate priority on a background
     * executor and returns without waiting. Exceptions inside the task are printed and dropped. In
     * this class it runs when a response shows the book's fee state changed.
     */
    public void forceDownloadChapterList(Context context, int bookId) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        try {
                            ChapterApi.instance().downloadChapterList(context,
                                    bookId, false, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public int getChapterCount() {
        return mChapterCount;
    }

    public void setAutoBuy(boolean value) {
        mAutoBuy = value;
    }

    public void setInBuyView(boolean inBuyView) {
        mInBuyView = inBuyView;
    }

    /**
     * Plain GET on url. The result has code 0 and the body when HttpEngine returned an object;
     * otherwise it is a new ApiResponse with no data set. Callers cast the data to String or
     * byte[] to match the content they expect.
     */
    ApiResponse getSyncOssContent(Context context, String url){
        HttpEngine.SyncResponse response = HttpEngine.getInstance().getSync(url, null);
        ApiResponse result = new ApiResponse();
        Object object = response.getObject();
        if (object != null){
            result.setData(object);
            result.setCode(0);
        }

        return result;
    }

    /**
     * Marks the buy view open, registers the callback with BuyFlowHelper and opens
     * RechargeVipActivity on the UI thread. Until a later request clears mInBuyView, automatic
     * chapter downloads return without a request.
     */
    public void startRechargeDialog(Activity activity, int inSource, String readType
            , BuyFlowHelper.BuyFlowCallback callback) {

        mInBuyView = true;
        BuyFlowHelper.setup(inSource, callback);

        YYHandler.getInstance().runOnUi(() -> RechargeVipActivity.start(activity, "", ""));

    }
    /**
     * Same steps as startRechargeDialog, taking a Context instead of an Activity.
     */
    public void startRechargeWebView(Context context, int inSource, String readType
            , String chapterId, BuyFlowHelper.BuyFlowCallback callback, String inPageT) {

        mInBuyView = true;
        BuyFlowHelper.setup(inSource, callback);

        YYHandler.getInstance().runOnUi(() -> RechargeVipActivity.start(context, "", ""));
    }
    /**
     * Takes the BuyFlowHelper callback from context itself, so context must implement
     * BuyFlowHelper.BuyFlowCallback or the cast throws. With an empty url it returns after the
     * setup, leaving mInBuyView true without opening a screen.
     */
    public void startRechargeWebView(final Context context, int inSource, String readType
            , String url, String chapterId) {
        mInBuyView = true;
        BuyFlowHelper.setup(inSource, (BuyFlowHelper.BuyFlowCallback) context);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        YYHandler.getInstance().runOnUi(() -> RechargeVipActivity.start(context, "", ""));
    }

    /**
     * Posts the book ID and the recommended IDs (action 20) through postFormASync. actionListener
     * receives the code and data when a response arrives; the failure callback is empty, so on
     * failure it is never called.
     */
    public void getChapterEndRecommend(Context context, int bookId,
                                       List<Integer> recommendBookIdList,
                                       ActionListener actionListener) {
        String books = "";
        for (int i=0; i<recommendBookIdList.size(); i++) {
            Integer bid = recommendBookIdList.get(i);
            books += String.valueOf(bid) + ",";
        }
        // Drops the trailing comma: [5, 7] builds "5,7," and sends "5,7".
        String shelfBookIds = books.substring(0, books.length()-1);
        final int finalBookID = bookId;
        Map<String, String> params = new HashMap<String, String>() {{
            put("bookId", finalBookID + "");
            put("platId", "9");
            put("appId", context.getPackageName());
            put("appVersion", AppInfoUtil.getAppVersionName());
            put("channelId", AppInfoUtil.getChannelId());
            put("shelfBookIds", shelfBookIds);
        }};

        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 20, params), params,
                new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        actionListener.onResponse(response.getCode(), response.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                }, null, true);
    }
}
