/*
 * Runs a chapter-end card of reading-time reward tiers. It fetches the tier list and today's read
 * seconds from the server, marks the tiers that have been reached, and lets the user claim each
 * one directly or after a rewarded video. Lifecycle callbacks reload the data in onStart, onResume
 * and on a date change, and persist the exposure counter in onPause. shouldShow decides per
 * chapter whether the card appears, and onChapterEnd counts an exposure. Once the exposure limit
 * is hit or every tier is claimed, switchToNextTask rotates config.currentIndex through
 * config.pageIds and notifies the next processor. Tier status 0 means not reached, 1 means reached
 * and claimable, and 2 means claimed.
 */
package com.evveza.adreader.ui.read.readPage.recommend.processor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.ReadTaskExtra;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.dialogFragment.ChapterEndDialog;
import com.evveza.adreader.ui.read.readPage.data.ReadTimeController;
import com.evveza.adreader.ui.read.readPage.recommend.util.ReadTimeTaskPrefs;
import com.evveza.adreader.ui.read.readPage.recommend.view.ReadTimeTaskView;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;

import java.util.HashMap;
import java.util.List;

import core.AdView;
import ad.reward.AdCallbackDispatcher;
import reward.RewardAdCallback;

public class ReadTimeTaskProcessor extends BaseRecommendProcessor implements ChapterEndDialog.DialogActionListener {
    /**
     * Set only by createView, so every UI update checks it for null, since server callbacks may
     * land before it exists.
     */
    ReadTimeTaskView timeTaskView;
    /**
     * Last parsed server response. shouldShow needs it to hold a non-empty tier list, and
     * requestVideoSign reads the task id from it.
     */
    ReadTaskBean readTaskBean;
    /**
     * Mutated in place: updateTaskStatus raises statuses from 0 to 1, the claim callbacks set them
     * to 2, and the same list is then handed back to the view.
     */
    List<ReadTaskBean.ReadAgeBean.ListBean> levelList;
    ReadActivity readActivity;
    FragmentManager fragmentManager;
    /**
     * True only when every tier has status 2. It is set by checkAllCompleted, persisted as 1 or 0
     * in onPause, and makes shouldShow return false.
     */
    public boolean allTasksDone;
    ChapterEndDialog rewardDialog;
    final String dialogTag = "tag_read_time_task_fragment_dialog";
    /**
     * Computed once from dp at construction. The sum of 10 + 158 + 10 dp is the smallest
     * config.progress that shouldShow accepts.
     */
    final int topMarginPx = (int) ScreenUtils.dpToPx(AdSdk.getContext(), 10);
    final int bottomMarginPx = (int) ScreenUtils.dpToPx(AdSdk.getContext(), 10);
    final int viewHeightPx = (int) ScreenUtils.dpToPx(AdSdk.getContext(), 158);

    /**
     * Both maps act as sets of chapter ids, with key and value equal. shownChapters holds chapters
     * that already counted an exposure, and skippedChapterIds holds chapters ruled out by the
     * start or step checks, so later shouldShow calls answer the same way.
     */
    HashMap<Integer, Integer> shownChapters = new HashMap<>();
    HashMap<Integer, Integer> skippedChapterIds = new HashMap<>();
    /**
     * Chapter id of the latest counted exposure, used with recChapterStep to space exposures
     * apart.
     */
    int lastShownChapter = 0;

    /**
     * Set by the first onChapterEnd. Until then shouldShow does not apply the chapter-step
     * spacing.
     */
    boolean chapterEnded = false;
    /**
     * Counting state restored from prefs: the cacheDay the window started with, the window end in
     * epoch seconds, and the exposures counted so far.
     */
    int cacheDayCount = ReadTimeTaskPrefs.getCacheDateCount();
    int cacheExpireTime = ReadTimeTaskPrefs.getCacheTime();
    int showCount = ReadTimeTaskPrefs.getShowCount();
    int lastTaskTimeSec;
    /**
     * onDayCheck compares this against the current date to notice a new calendar day.
     */
    String currentDate =  YYUtils.getCurrDate("yyyy-MM-dd");

    @Override
    protected void onInit() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start refetches the tiers and redraws the card.
        loadTaskData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adHandler != null) {
            adHandler.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adHandler != null) {
            adHandler.onPause();
        }
        // Written to prefs so that the next construction and onChapterChange read back the counter
        // and the completion flag.
        ReadTimeTaskPrefs.setShowCount(showCount);
        ReadTimeTaskPrefs.setCompletedToday(allTasksDone ? 1 : 0);
    }

    @Override
    public void onHidden() {
        super.onHidden();
        if (adHandler != null) {
            adHandler.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the page refetches the tiers and redraws, so claims or reading done
        // elsewhere show up.
        loadTaskData(true);
    }

    @Override
    protected void onChapterEnd() {
        // An exposure counts at most once per chapter, so a repeated end event for the same
        // chapter changes nothing.
        if (shownChapters.containsKey(config.chapterId)) {
            return;
        }
        // Turns on the step spacing in shouldShow. Statuses are refreshed before setItems so the
        // view shows tiers reached since the last fetch.
        chapterEnded = true;
        updateTaskStatus();
        timeTaskView.setItems(levelList);
        onTaskShown();
    }

    @Override
    public void onChapterChange() {
        super.onChapterChange();
        // Acts only while this task's type is the active config.currentIndex.
        if (config == null || config.prevTaskCfg == null) {
            return;
        }
        if (config.currentIndex != config.prevTaskCfg.type) {
            return;
        }
        // A changed cacheDay in config restarts the count, resetting showCount in memory and in
        // prefs and storing the new cacheDay.
        if (cacheDayCount != config.prevTaskCfg.cacheDay) {
            showCount = 0;
            cacheDayCount = config.prevTaskCfg.cacheDay;
            ReadTimeTaskPrefs.setShowCount(0);
            ReadTimeTaskPrefs.setCacheDateCount(config.prevTaskCfg.cacheDay);
        } else {
            // With the same cacheDay, the count resets once the window end from onTaskShown has
            // passed. For example, cacheExpireTime 1000 and a current time of 1000 resets it.
            lastTaskTimeSec = (int) (System.currentTimeMillis()/1000);
            if (cacheExpireTime <= lastTaskTimeSec) {
                showCount = 0;
                ReadTimeTaskPrefs.setShowCount(0);
            }
        }

        // If tiers and exposures are both left, only data is refetched without touching the view;
        // otherwise the slot goes to the next task.
        boolean completedToday = ReadTimeTaskPrefs.isCompletedToday();
        boolean reachLimit = isShowLimitReached();
        if (!completedToday && !reachLimit) {
            loadTaskData(false);
            return;
        }
        switchToNextTask();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent; the caller attaches the returned view.
        View view =  inflater.inflate(R.layout.read_chapter_end_time_task_view, null);
        timeTaskView = view.findViewById(R.id.read_chapter_end_time_task);
        // Taps arrive in onLevelClick with a 0-based tier index.
        timeTaskView.setReadTimeTaskListener(this::onLevelClick);
        if (config != null) {
            timeTaskView.setTrace(config.source);
            timeTaskView.setBookId(config.bookId);
        }

        // onLevelClick and showRewardVideo both return early unless readActivity was captured
        // here.
        if (view.getContext() instanceof ReadActivity) {
            readActivity = (ReadActivity) view.getContext();
        }
        return view;
    }

    @Override
    public boolean shouldShow() {
        // This difference between chapterId and bookId is compared with recStartChapter below.
        int readChapter = config.chapterId - config.bookId;
        // The checks run in order and the first one that matches decides the answer.
        if (AppConfigCache.getInstance().isAdClosed()) {
            return false;
        }
        if (config == null || config.prevTaskCfg == null) {
            return false;
        }

        if (config.flipMode == 4) {
            return false;
        }

        if (readTaskBean == null
                || readTaskBean.getReadAge() == null
                || readTaskBean.getReadAge().getList() == null
                || readTaskBean.getReadAge().getList().size() == 0) {
            return false;
        }

        if (config.loadingFlag) {
            return false;
        }

        // Chapters before the configured start are remembered as skipped, so they stay hidden even
        // if other conditions change later.
        if (config.prevTaskCfg.recStartChapter > readChapter) {
            skippedChapterIds.put(config.chapterId, config.chapterId);
            return false;
        }

        if (config.progress < getTopMarginPx() + getViewHeightPx() + getBottomMarginPx()) {
            return false;
        }

        // A chapter that already counted an exposure keeps its card ahead of the type, spacing and
        // limit checks, so revisiting or redrawing it does not hide the card.
        if (shownChapters.containsKey(config.chapterId)) {
            return true;
        }
        if (skippedChapterIds.containsKey(config.chapterId)) {
            return false;
        }

        if (config.currentIndex != config.prevTaskCfg.type) {
            return false;
        }

        // Spacing example: lastShownChapter 100 and recChapterStep 3 skip chapters 101 to 103 and
        // allow 104, and each skipped id is remembered.
        if (chapterEnded && config.chapterId - lastShownChapter <= config.prevTaskCfg.recChapterStep) {
            skippedChapterIds.put(config.chapterId, config.chapterId);
            return false;
        }

        // A negative recShowCount disables the card and 0 sets no cap. A positive value caps
        // exposures in the current window, so 3 blocks the card once showCount reaches 3.
        if (config.prevTaskCfg.recShowCount < 0) {
            return false;
        }

        if (config.prevTaskCfg.recShowCount > 0) {
            if (showCount >= config.prevTaskCfg.recShowCount) {
                if (AdSdk.DebugConfig.debugEnabled) {
                    YYLog.logD("chapterEndTask", "阅读时长任务  今日已曝光次数达到配置次数：" + config.prevTaskCfg.recShowCount);
                }
                return false;
            }
        }

        // Otherwise the card shows while any tier is still unclaimed.
        return !allTasksDone;
    }

    @Override
    public int getBottomMarginPx() {
        return bottomMarginPx;
    }
    @Override
    public int getViewHeightPx() {
        return viewHeightPx;
    }

    @Override
    public int getTopMarginPx() {
        return topMarginPx;
    }

    @Override
    public void onProgressChanged(int currPos, int maxPos, int delta, boolean forceShow) {
        if (timeTaskView != null) {
            // Passes the scroll position, the delta, the force flag and the tiers to the view,
            // which applies the styling.
            timeTaskView.applyStyle(currPos, delta, forceShow, levelList);
        }
    }

    @Override
    public void onDayCheck() {
        if (config == null || config.prevTaskCfg == null) {
            return;
        }
        // Resets the counter only when the window has ended and the count is non-zero. Unlike
        // onChapterChange, it does not react to a changed cacheDay.
        if (cacheDayCount == config.prevTaskCfg.cacheDay) {
            lastTaskTimeSec = (int) (System.currentTimeMillis()/1000);
            if (cacheExpireTime <= lastTaskTimeSec && showCount != 0) {
                showCount = 0;
                ReadTimeTaskPrefs.setShowCount(0);
            }
        }
        // A new calendar day refetches the data without redrawing, which recomputes the statuses
        // and allTasksDone.
        if (!TextUtils.equals(currentDate, YYUtils.getCurrDate("yyyy-MM-dd"))) {
            currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
            loadTaskData(false);
        }
    }

    private void reportReadyLevels() {
        // Sends one event per claimable tier with its 1-based number. For example, statuses 2, 1,
        // 1 send levelId 2 and levelId 3.
        if (levelList == null || levelList.size() == 0 || config == null) {
            return;
        }
        for (int i = 0; i < levelList.size(); i++) {
            if (levelList.get(i).getStatus() == 1) {
                HashMap<String, String> data = new HashMap<>();
                data.put("levelId", "" + (i + 1));
                BiStoreEngine.getInstance().addBiData("12-49-2",
                        "show",
                        BiStoreEngine.getInstance().buildQueryMap(config.bookId, config.source, data));
            }
        }
    }

    private void switchToNextTask() {
        YYLog.logD("chapterEndTask", "阅读时长任务" + "  " + "章末任务轮训检测" + " " + "切换任务" + " ：" + " ");
        if (config == null) {
            return;
        }
        // With no config entry or no page ids there is nothing to rotate to, so currentIndex
        // becomes -1.
        if (config.prevTaskCfg == null
                || config.pageIds == null || config.pageIds.size() == 0) {
            config.currentIndex = -1;
            YYLog.logD("chapterEndTask", "阅读时长任务" + "  " + "没有下一个任务" + "1");
            return;
        }

        // Rotates only while this task is active. For example, pageIds [3,5,7] with currentIndex 5
        // give position 1 and next position 2, so currentIndex becomes 7; from 7 the modulo wraps
        // back to 3.
        if (config.currentIndex == config.prevTaskCfg.type) {
            int currentIndex = config.pageIds.indexOf(config.currentIndex);
            int nextIndex = (currentIndex + 1) % config.pageIds.size();
            YYLog.logD("chapterEndTask", "阅读时长任务" + "  " + "下一任务下标" + " ：" + " " + nextIndex);
            config.currentIndex = config.pageIds.get(nextIndex);
            YYLog.logD("chapterEndTask", "阅读时长任务" + "  " + "新任务类型" + " ：" + " " + config.currentIndex);
            // Once the limit is hit, this task's entry is removed by position so later rotations
            // skip it. If it was the only entry, the list empties and currentIndex becomes -1.
            if (isShowLimitReached()) {
                config.pageIds.remove(currentIndex);
            }
            if (config.pageIds.size() == 0) {
                config.currentIndex = -1;
                YYLog.logD("chapterEndTask", "阅读时长任务" + "  " + "没有下一个任务" + "2");
                return;
            }

            // With a single entry the next task is this one again, so there is no other processor
            // to notify.
            if (currentIndex == nextIndex) {
                return;
            }
        }

        YYLog.logE("chapterEndTask", "阅读时长任务" + "  " + "预加载下一任务数据" + " == " + config.currentIndex);
        // The processor registered for the new index gets onChapterChange. This also runs when
        // this task was not the active one.
        BaseRecommendProcessor processor = host == null ? null : host.processorsByIndex.get(config.currentIndex);
        if (processor != null) {
            processor.onChapterChange();
        }
    }

    private void onTaskShown() {
        if (config == null || config.prevTaskCfg == null) {
            return;
        }
        if (shownChapters.containsKey(config.chapterId)) {
            return;
        }

        // Marks the chapter, moves the spacing anchor and counts the exposure before anything is
        // reported.
        shownChapters.put(config.chapterId, config.chapterId);
        lastShownChapter = config.chapterId;
        showCount++;

        // The exposure event is keyed by the task config id, then one event is sent per claimable
        // tier.
        BiStoreEngine.getInstance().addBiData("12-49-1",
                "show",
                BiStoreEngine.getInstance().buildQueryMap(config.prevTaskCfg.id, config.source, new HashMap<>()));

        reportReadyLevels();

        // the first exposure starts the counting window of cacheDay days
        if (showCount == 1) {
            // For example, cacheDay 2 puts the end at now plus 172800 seconds. The value goes to
            // both the field and prefs, where onChapterChange and onDayCheck compare against it.
            ReadTimeTaskPrefs.setCacheTime(cacheExpireTime = (int) (System.currentTimeMillis()/1000) + config.prevTaskCfg.cacheDay* 24 * 60 * 60);
        }

        // When this exposure reaches the limit, the slot is handed on right away.
        if (isShowLimitReached()) {
            switchToNextTask();
        }
    }

    /** The exposures counted so far reached recShowCount; a recShowCount of 0 sets no limit. */
    private boolean isShowLimitReached() {
        // A negative recShowCount always counts as reached; for example, -1 with showCount 0
        // returns true.
        return config.prevTaskCfg.recShowCount != 0 && showCount >= config.prevTaskCfg.recShowCount;
    }

    private void setReadSeconds(int seconds) {
        if (config == null) {
            return;
        }
        // accumulatedHeight holds the server's daily read seconds, which updateTaskStatus compares
        // with each tier's duration.
        config.accumulatedHeight = seconds;
        updateTaskStatus();
    }

    private void checkAllCompleted() {
        if (levelList == null) {
            return;
        }
        // Starts as done and any tier not at status 2 clears the flag, so an empty list counts as
        // done.
        allTasksDone = true;
        for (int i = 0; i < levelList.size(); i++) {
            if (levelList.get(i).getStatus() != 2) {
                allTasksDone = false;
            }
        }
        // With every tier claimed, this task gives up its slot.
        if (allTasksDone) {
            switchToNextTask();
        }
    }

    private void updateTaskStatus() {
        if (levelList == null) {
            return;
        }

        // status 0 turns into 1 once the read seconds reach the level's duration in minutes
        for (int i = 0; i < levelList.size(); i++) {
            int status = levelList.get(i).getStatus();
            int duration = levelList.get(i).getDuration();
            // Claimable and claimed tiers keep their status, so statuses never drop here. For
            // example, duration 5 needs 300 seconds: 299 leaves the tier at 0 and 300 raises it to
            // 1.
            if (status != 0) {
                continue;
            }
            if (duration * 60 > config.accumulatedHeight) {
                continue;
            }
            levelList.get(i).setStatus(1);
        }
    }

    private RewardAdHandler loadRewardAd(int level, String extra) {
        // Each request makes a new handler and stores it in adHandler, so the lifecycle methods
        // pause, stop and destroy the latest one.
        RewardAdHandler rewardAdHandler = new RewardAdHandler(24, config.bookId, config.chapterId, extra);
        adHandler = rewardAdHandler;
        rewardAdHandler.setListener(new RewardAdCallback() {
            @Override public void onAdPreload() { AdCallbackDispatcher.onAdPreload(this); }
            @Override public void onAdShow(AdView view) { AdCallbackDispatcher.onRewardGranted(this, view); }
            @Override public void onReward(Context context, AdRequest2 adRequest2) {}
            @Override public void onAdHide() { AdCallbackDispatcher.onAdComplete(this); }
            @Override
            public void onAdClose(boolean actuallyClick, boolean reward) {
                AdCallbackDispatcher.showRewardHint(this, actuallyClick, reward);
                // Only a close with actuallyClick true asks the server to confirm; otherwise the
                // tier stays claimable.
                if (actuallyClick) {
                    checkVideoCallback(level);
                }
            }
            @Override public void onError(int code, String errorMsg) {}
        });
        return rewardAdHandler;
    }

    private void onLevelClick(int index) {
        if (levelList == null || readActivity == null || hostView == null || config == null) {
            return;
        }
        // Guards run in order: repeated taps, no network, missing login, then the tier status.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!Util.Network.isConnected()) {
            ToastUtil.show(readActivity, "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        // The index from the view is 0-based, while events and the server use index + 1.
        ReadTaskBean.ReadAgeBean.ListBean levelBean = levelList.get(index);
        // The click event is sent only for claimable tiers, even if login is missing.
        if (levelBean.getStatus() == 1) {
            HashMap<String, String> data = new HashMap<>();
            data.put("levelId", "" + (index + 1));
            BiStoreEngine.getInstance().addBiData("12-49-2",
                    "click",
                    BiStoreEngine.getInstance().buildQueryMap(config.bookId, config.source, data));
        }
        // Without the permission flag the user is sent to login and nothing is claimed.
        if (!AppPrefDao.isUserPermissionGranted()) {
            YYToast.showToast(hostView.getContext(), "登录账号可领取奖励", 0, AdSdk.isNightMode());
            readActivity.login("12-49-1");
            return;
        }

        int level = index + 1;
        levelBean.getCoins();
        // Status 2 shows a toast and status 0 ignores the tap, so only status 1 reaches the claim.
        if (levelBean.getStatus() == 2) {
            YYToast.showToast(AdSdk.getContext(), "奖励已领取", 0, AdSdk.isNightMode());
            return;
        }
        if (levelBean.getStatus() == 0) {
            return;
        }
        ReadTimeController.getInstance().flushReport();
        // A tap claims directly with isVideoReward false, which makes the success path send its
        // click event.
        claimReward(level, false);
    }

    private void showRewardVideo(int level, String extra) {
        if (readActivity == null) {
            return;
        }
        // The handler is bound to this level and the server extra; its callbacks set in
        // loadRewardAd drive the later steps.
        RewardAdHandler rewardAdHandler = loadRewardAd(level, extra);
        rewardAdHandler.setActivity(readActivity);
    }

    /**
     * Sends a signed request with the 1-based levelId. A non-zero response code shows a failure
     * toast on the UI thread, and transport failures are ignored. isVideoReward only decides
     * whether the click event is sent: onLevelClick passes false and sends it, while onDirectClaim
     * passes true and skips it.
     */
    public void claimReward(int level, boolean isVideoReward) {
        String url = ActionUrl.signUrl("https://api.books.example/goway/act/app/task/readAgeReqReward?" + AppUtils.formatString("levelId=%s", level));
        ApiEngine.getASync(url, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    YYHandler.getInstance().runOnUi(this::showClaimFailed);
                    return;
                }
                try {
                    YYHandler.getInstance().runOnUi(() -> {
                        onClaimSuccess(isVideoReward, level);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            private void showClaimFailed() {
                ToastUtil.show(EvveZaApplication.getContext(), "领取失败", Toast.LENGTH_SHORT);
            }

            private void onClaimSuccess(boolean isVideoReward, int level) {
                ToastUtil.show(EvveZaApplication.getContext(), "领取成功", Toast.LENGTH_SHORT);
                if (rewardDialog != null) {
                    rewardDialog.dismiss();
                }

                if (!isVideoReward) {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("levelId", "" + level);
                    BiStoreEngine.getInstance().addBiData("12-49-3",
                            "click",
                            BiStoreEngine.getInstance().buildQueryMap(config.bookId, config.source, data));
                }

                // level is 1-based, and an out-of-range value is skipped rather than throwing.
                // Marking status 2, redrawing and rechecking completion may hand the slot on.
                int index = level - 1;
                if (index >= 0 && index < levelList.size()) {
                    levelList.get(index).setStatus(2);
                    if (timeTaskView != null) {
                        timeTaskView.setItems(levelList);
                    }
                    checkAllCompleted();
                }
            }
        });
    }

    @Override
    public void onWatchVideoClaim(int level) {
        YYLog.logE("chapterEndTask", "阅读时长任务" + "  " + "看激励视频领取" + " == ");
        // The video path runs requestVideoSign, then the rewarded ad, then checkVideoCallback,
        // which marks the tier claimed.
        requestVideoSign(level);
    }

    @Override
    public void onDirectClaim(int level) {
        YYLog.logE("chapterEndTask", "阅读时长任务" + "  " + "直接领取" + " == ");
        claimReward(level, true);
    }

    /**
     * Fetches the task data and always updates the state, but redraws the view and reports
     * claimable tiers only when refreshUi is true.
     */
    public void loadTaskData(boolean refreshUi) {
        String url = ActionUrl.signUrl("https://api.books.example/goway/act/app/task/getReadAgeTask");
        ApiEngine.getASync(url, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {}

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                // Parsing and every state change run inside one UI-thread task, the same thread
                // the claim callbacks use.
                YYHandler.getInstance().runOnUi(() -> {
                try {
                    readTaskBean = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<ReadTaskBean>(){}.getType());
                    // A missing or empty tier list hands the slot on and leaves the previous
                    // levelList in place.
                    if (readTaskBean == null
                            || readTaskBean.getReadAge() == null
                            || readTaskBean.getReadAge().getList() == null
                            || readTaskBean.getReadAge().getList().size() == 0) {

                        switchToNextTask();
                        return;
                    }
                    levelList = readTaskBean.getReadAge().getList();
                    // Read seconds are applied before the redraw so newly reached tiers already
                    // appear claimable.
                    setReadSeconds(readTaskBean.getDailyReadAge());
                    if (timeTaskView != null && refreshUi) {
                        timeTaskView.setItems(levelList);
                        reportReadyLevels();
                    }
                    // Runs even without a redraw, so allTasksDone stays current for shouldShow.
                    checkAllCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                });
            }
        });
    }

    public void requestVideoSign(int level) {
        if (readTaskBean == null || readTaskBean.getReadAge() == null) {
            return;
        }
        // The request carries notifyType 5, the task id and the 1-based level. The parsed extra
        // goes into the ad handler.
        String url = ActionUrl.signUrl("https://api.books.example/assemble/app/video/getSign?"
                + AppUtils.formatString("notifyType=%s&taskId=%s&levelId=%s", 5, readTaskBean.getReadAge().getId(), level));
        ApiEngine.getASync(url, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code ends the flow without a message, and no ad is shown.
                if (response.getCode() != 0) {
                    return;
                }

                try {
                    ReadTaskExtra data = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<ReadTaskExtra>(){}.getType());
                    if (data != null) {
                        showRewardVideo(level, data.getExtra());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void checkVideoCallback(int level) {
        // Asks the server to confirm the video reward. On code 0 the tier is marked claimed as in
        // claimReward, but with its own event.
        String url = ActionUrl.signUrl("https://api.books.example/goway/act/app/task/readAgeCheckVideoCB");
        ApiEngine.getASync(url, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                try {
                    YYHandler.getInstance().runOnUi(() -> onVideoRewardConfirmed(level));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            private void onVideoRewardConfirmed(int level) {
                ToastUtil.show(EvveZaApplication.getContext(),"领取成功", Toast.LENGTH_SHORT);
                if (rewardDialog != null) {
                    rewardDialog.dismiss();
                }

                HashMap<String, String> data = new HashMap<>();
                data.put("levelId", "" + level);
                BiStoreEngine.getInstance().addBiData("12-49-7",
                        "show",
                        BiStoreEngine.getInstance().buildQueryMap(config.bookId, config.source, data));

                int index = level - 1;
                // Same 1-based bounds check as in claimReward, followed by a redraw and a
                // completion recheck.
                if (index >= 0 && index < levelList.size()) {
                    levelList.get(index).setStatus(2);
                    if (timeTaskView != null) {
                        timeTaskView.setItems(levelList);
                    }
                    checkAllCompleted();
                }
            }
        });
    }
}
