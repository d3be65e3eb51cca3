/*
 * Decides when the reading page may pop up a reward sheet, and shows it. scheduleCheck cancels any
 * pending check and runs a chain of gates on a background dispatcher after retryDelay seconds.
 * Gates that can pass later call scheduleRetry, which replaces the pending check with a new one
 * after a computed delay. A passing check posts dialogTask to the activity's IDialogManager on the
 * main dispatcher. When that task runs, showRewardSheet builds a VIP or ad-free sheet and stores
 * today's exposure count and read seconds for the next check. Lifecycle callbacks record the page
 * state that the resume gate reads, restart checking after a pause and cancel it on destroy.
 */
package com.evveza.adreader.ui.read.daily;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.ad.AdKvStore;
import app.config.AdSettings2;
import app.store.AppConfigHolder;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.BaseFlow;
import com.gallatec.coroutine.flow.FlowTask;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.ui.manager.dialog.DialogTask;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.common.util.Util;
import com.evveza.data.conf.RewardAdCache;
import com.evveza.sea.ad.reader.controller.AdFreeManager;
import com.evveza.sea.ad.reader.controller.InsertAdManager;

import java.util.List;
import java.util.Locale;

public class FloatDialogController implements LifecycleObserver {
    public static final String TAG = "float_window_reward";
    /**
     * Fallback delay in seconds. It is used when a computed delay is zero or negative, and after
     * each resume, restart or sheet dismissal.
     */
    private static final int DEFAULT_RETRY_SECONDS = 2;
    private final FragmentActivity activity;
    private DailyRewardListener rewardListener;
    /**
     * May be null, and then the reader-state gate lets the check pass.
     */
    private ReaderState readerState;
    /**
     * Written by the background check and read by showRewardSheet, so a sheet is built from
     * whichever config the latest check fetched.
     */
    private AdSettings2.VideoOverlayCfg rewardConfig;
    /**
     * The pending check flow; it is replaced on every scheduleCheck and set to null on destroy.
     */
    private BaseFlow<Boolean> checkTask;
    /**
     * Last lifecycle event seen. It is null until the first event, and the resume gate treats null
     * as not resumed.
     */
    private Lifecycle.Event lifecycleEvent;
    /**
     * Seconds that scheduleCheck waits before running its gates.
     */
    private int retryDelay = DEFAULT_RETRY_SECONDS;

    public FloatDialogController(FragmentActivity activity) {
        this.activity = activity;
    }

    private void scheduleCheck() {
        // Cancelling the previous flow means a reschedule replaces it rather than running beside
        // it.
        if (checkTask != null) {
            try {
                checkTask.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        checkTask = CoroutineHandler.toFlow(new FlowTask<Boolean>() {
            @Override
            public Boolean submit() {
                // 获取底部浮窗配置
                rewardConfig = InsertAdManager.getInstance().getRewardConfig();
                YYLog.logE(TAG, "获取到底部浮窗配置：" + (rewardConfig == null ? "null" : rewardConfig.toString()));
                // A missing config or empty interval or day lists stop without a retry. Checking
                // then resumes only through restartCheck, a resume after a pause or a sheet
                // dismissal.
                if (rewardConfig == null) {
                    YYLog.logE(TAG, "配置为空，不展示弹窗");
                    return false;
                }
                // 配置列表为空
                if (rewardConfig.timeIntervals == null || rewardConfig.timeIntervals.isEmpty() || rewardConfig.days == null || rewardConfig.days.isEmpty()) {
                    YYLog.logE(TAG, "配置为空，不展示弹窗");
                    return false;
                }
                // 判断配置是否有效
                if (rewardConfig.popCount <= 0 || hasInvalidDays(rewardConfig.days)) {
                    YYLog.logE(TAG, "配置不合理，不展示弹窗");
                    return false;
                }
                // 全局广告关闭
                if (AppConfigCache.getInstance().isAdClosed()) {
                    YYLog.logE(TAG, "全局广告关闭，不展示弹窗");
                    return false;
                }
                // 青少年模式或基础模式
                if (AppConfigHolder.instance.getRunningMode() == 2 || AppConfigHolder.instance.getRunningMode() == 3) {
                    YYLog.logE(TAG, "青少年模式或基础模式，不展示弹窗");
                    return false;
                }
                // 用户为vip
                if (AppPrefDao.isVipActive()) {
                    YYLog.logE(TAG, "用户为vip，不展示弹窗");
                    return false;
                }
                // 用户点击了不再提示，到期后重新检测
                if (AppPrefDao.isDailyRewardDialogShownToday()) {
                    YYLog.logE(TAG, "用户点击了不再提示，不展示弹窗");
                    // Waits until today ends; at 23:00 that is 3600 seconds.
                    int retryDelaySeconds = (int) ((AppUtils.TimeHelper.getTodayEndMillis() - System.currentTimeMillis()) / 1000);
                    scheduleRetry(retryDelaySeconds);
                    return false;
                }
                // 激励视频仍在有效期内，到期后重新检测
                if (AdFreeManager.getInstance().isAdFreeActive()) {
                    // Waits until the stored reward-video time. If that time has already passed,
                    // the delay is negative and scheduleRetry falls back to 2 seconds.
                    int retryDelaySeconds = (int) ((AdKvStore.getRewardVideoViewTime() - System.currentTimeMillis()) / 1000);
                    scheduleRetry(retryDelaySeconds);
                    YYLog.logE(TAG, "激励视频仍在有效期内，不展示弹窗");
                    return false;
                }
                // 阅读页不是活动状态
                if (lifecycleEvent != Lifecycle.Event.ON_RESUME) {
                    YYLog.logD(TAG, "阅读页不是活动状态，待阅读页激活后重新检测！");
                    return false;
                }
                // 判断是否允许展示弹窗
                if (readerState != null && !readerState.canPopDialog()) {
                    YYLog.logE(TAG, "正在复制模式中，或菜单正在弹出，或有其他弹窗未消失，不展示弹窗");
                    // A reader that cannot pop a dialog is checked again every 2 seconds until it
                    // can.
                    scheduleRetry(2);
                    return false;
                }
                // 达到当前最大曝光次数
                int number = Util.Time.getValueOfCurrentDay(MultiConfigHub.INSTANCE.get(RewardAdCache.class).getFloatFreeDialogExposedCount());// 当天已经曝光次数,不包括本次
                YYLog.logD(TAG, "当天已曝光次数：" + number + " 后台配置次数：" + rewardConfig.popCount);
                // With popCount 3, exposure counts 0, 1 and 2 pass. Once three sheets have been
                // shown, checks stop without a retry.
                if (number >= rewardConfig.popCount) {
                    YYLog.logD(TAG, "当天已曝光次数大于或等于后台配置次数，不展示！");
                    return false;
                }
                int currReadDurationInt = ReadConfigManager.getInstance().getTodayReadSeconds();// 到当天累计阅读时长
                int saveReadDurationInt = Util.Time.getValueOfCurrentDay(MultiConfigHub.INSTANCE.get(RewardAdCache.class).getFloatFreeDialogLastExposedTime());// 上次曝光时记录的累计阅读时长
                // The gap is looked up by how many exposures happened today, so each exposure can
                // have its own interval.
                int intervalInt = rewardConfig.getIntervalSeconds(number);// 配置的间隔时长
                YYLog.logD(TAG, String.format(Locale.getDefault(),
                        "到当天累计阅读时长：%d秒,上次曝光时记录的累计阅读时长：%d秒，后台配置的间隔时长：%d秒", currReadDurationInt, saveReadDurationInt, intervalInt));
                // The gap counts reading seconds, not wall time. With 1500 s read now, 1200 s at
                // the last exposure and a 600 s interval, the difference is 300 s, so the next
                // check runs in 300 s; if less reading happened by then, it waits again.
                if (currReadDurationInt - saveReadDurationInt < intervalInt) {
                    YYLog.logD(TAG, "当前到上次曝光的时间差为：" + (currReadDurationInt - saveReadDurationInt) + "秒 小于后台配置间隔差：" + intervalInt + "秒");
                    int nextDelaySeconds = intervalInt - (currReadDurationInt - saveReadDurationInt);
                    scheduleRetry(nextDelaySeconds);
                    return false;
                }
                return true;
            }
        }).subscribe(Dispatcher.MAIN, FloatDialogController.this::onCheckResult).executeDelay(Dispatcher.BACKGROUND, retryDelay * 1000L);
    }

    /**
     * 检查是否有无效的天数配置
     */
    private boolean hasInvalidDays(List<Integer> days) {
        for (Integer day : days) {
            // Positive days and -1 are accepted, while null, 0 or anything below -1 rejects the
            // whole list. For example, [1, -1, 7] passes and [2, 0] fails.
            if (day == null || day == 0 || day < -1) {
                return true;
            }
        }
        return false;
    }

    private void onCheckResult(Boolean ready) {
        // A passing check only posts dialogTask; the activity's IDialogManager decides when it
        // runs, and an activity that is not one never shows the sheet.
        if (ready) {
            YYLog.logD(TAG, "满足弹窗展示条件");
            if (activity != null && activity instanceof IDialogManager) {
                ((IDialogManager) activity).postDialog(dialogTask);
            }
        }
    }

    private void scheduleRetry(int delaySeconds) {
        // Covers zero or negative computed delays, such as an end time that has already passed.
        if (delaySeconds <= 0) {
            delaySeconds = DEFAULT_RETRY_SECONDS;
        }
        retryDelay = delaySeconds;
        YYLog.logE(TAG, retryDelay + "秒后重新检测......");
        // scheduleCheck reads retryDelay, so retryDelay has to be set before this call.
        scheduleCheck();
    }

    public void setReaderState(ReaderState readerState) {
        this.readerState = readerState;
    }

    public void setRewardListener(DailyRewardListener listener) {
        this.rewardListener = listener;
    }

    public void restartCheck() {
        // Resets the delay so a restart always waits 2 seconds, even if a long retry was pending.
        retryDelay = DEFAULT_RETRY_SECONDS;
        scheduleCheck();
    }

    /**
     * A page was turned. When no check has been started yet (the ad settings have not arrived to
     * start one through restartCheck), the first check starts now; a running check chain is left
     * alone, so page turns never postpone it.
     */
    public void onPageTurned() {
        // checkTask is null both before the first check and after destroy, so the lifecycle test
        // keeps page turns from restarting checks on a destroyed page.
        if (checkTask == null && lifecycleEvent != Lifecycle.Event.ON_DESTROY) {
            restartCheck();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        YYLog.logE(TAG, "onActivityDestroy:阅读页销毁");
        lifecycleEvent = Lifecycle.Event.ON_DESTROY;
        if (checkTask != null) {
            try {
                checkTask.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Setting it to null lets onPageTurned see that nothing is pending, while
            // onPageTurned's destroy test keeps it from restarting.
            checkTask = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        YYLog.logE(TAG, "onActivityResume:阅读页为活动状态");
        // Only a return from pause restarts the check; the first resume relies on restartCheck or
        // onPageTurned to start checking.
        boolean needRestart = lifecycleEvent == Lifecycle.Event.ON_PAUSE;
        lifecycleEvent = Lifecycle.Event.ON_RESUME;
        retryDelay = DEFAULT_RETRY_SECONDS;
        if (needRestart) {
            YYLog.logE(TAG, "onActivityResume:阅读页从暂停态恢复为活动状态，重新检测是否需要展示浮窗");
            scheduleCheck();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityStop() {
        YYLog.logE(TAG, "onActivityPause:阅读页为非活动状态");
        // The pending check is not cancelled. If it fires while paused, it stops at the resume
        // gate and waits for onActivityResume.
        lifecycleEvent = Lifecycle.Event.ON_PAUSE;
    }

    /**
     * Queued through IDialogManager at level 2; onLevelSuccess is where the sheet is actually
     * shown.
     */
    DialogTask dialogTask = new DialogTask() {
        @Override
        public void onLevelSuccess() {
            showRewardSheet();
        }

        @Override
        public int getLevel() {
            return 2;
        }
    };

    private void showRewardSheet() {
        // The config or activity may have changed since the check passed, so both are checked
        // again here.
        if (rewardConfig == null || activity == null || activity.isDestroyed()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        BaseRewardSheet dialog;
        // Both sheet kinds take their duration and type from today's completed-reward count. If
        // isUnlimitedGift holds for that count, the sheet uses TYPE_MINUTES; otherwise it uses
        // TYPE_FIXED with the value from getGiftDuration.
        if (rewardConfig.isVipReward()) {
            int number = Util.Time.getValueOfCurrentDay(MultiConfigHub.INSTANCE.get(RewardAdCache.class).getFloatDialogFreeFinishCount());// 当天已经完成次数
            int type = rewardConfig.isUnlimitedGift(number) ? RewardDurationType.TYPE_MINUTES : RewardDurationType.TYPE_FIXED;
            dialog = VipRewardDialog.newInstance(rewardConfig.getGiftDuration(number), type);
        } else {
            int number = Util.Time.getValueOfCurrentDay(MultiConfigHub.INSTANCE.get(RewardAdCache.class).getFloatDialogFreeFinishCount());// 当天已经完成次数
            int type = rewardConfig.isUnlimitedGift(number) ? RewardDurationType.TYPE_MINUTES : RewardDurationType.TYPE_FIXED;
            dialog = FreeAdRewardDialog.newInstance(rewardConfig.getGiftDuration(number), type);
        }
        dialog.setListener(new DailyRewardListener() {
            @Override
            public void onDismiss() {
                // Closing the sheet starts the next check chain after 2 seconds, and the exposure
                // cap and interval then decide the next showing.
                scheduleRetry(DEFAULT_RETRY_SECONDS);
            }

            @Override
            public void onReward() {
                // Rewards are passed on to the listener set through setRewardListener.
                if (rewardListener != null) {
                    rewardListener.onReward();
                }
            }
        });
        dialog.show(fragmentManager, BaseRewardSheet.SHEET_TAG);
        // 增加曝光次数
        int number = Util.Time.getValueOfCurrentDay(MultiConfigHub.INSTANCE.get(RewardAdCache.class).getFloatFreeDialogExposedCount());// 当天已经曝光次数
        String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
        String saveExposed = currDate + "_" + (number + 1);
        MultiConfigHub.INSTANCE.get(RewardAdCache.class).setFloatFreeDialogExposedCount(saveExposed);
        // 保存当前阅读时长
        int currReadDurationInt = ReadConfigManager.getInstance().getTodayReadSeconds();// 到当天累计阅读时长
        String saveDurationString = currDate + "_" + currReadDurationInt;// 日期 + 当前阅读时长
        MultiConfigHub.INSTANCE.get(RewardAdCache.class).setFloatFreeDialogLastExposedTime(saveDurationString);
        YYLog.logD(TAG, "自动弹出，上报曝光，并增加曝光次数，增加后曝光次数：" + (number + 1) + " 存储本次曝光时的当天阅读时长：" + currReadDurationInt);
    }

    public interface ReaderState {
        /**
         * Returning false makes the check retry every 2 seconds.
         */
        boolean canPopDialog();

        int getBookId();

        int getChapterId();
    }
}
