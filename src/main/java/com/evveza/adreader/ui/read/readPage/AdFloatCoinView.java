/*
 * Shows a floating coin-reward widget over the reading page once a delayed background check finds
 * the reader eligible. The check runs on the IO dispatcher and delivers its result on the main
 * thread. A passing check inflates the widget and expands it 300 ms later, counting an exposure.
 * The expanded widget collapses after popOpenTime seconds, and the collapsed one hides after
 * popDismissTime seconds, which starts the next check. Tapping the expanded widget sets up a
 * FloatCoinRequest, and a submitted reward or an error also hides it. Daily counters and the
 * read-time baseline are kept in FloatCoinCache as "date_value" strings, and lifecycle callbacks
 * gate checks and cancel the pending jobs.
 */
package com.evveza.adreader.ui.read.readPage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.transition.TransitionManager;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.BaseFlow;
import com.gallatec.coroutine.flow.FlowTask;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.coroutine.handler.CoroutineJob;
import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.read.AdFloatCoinCfg;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.CustomTransition;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.readPage.data.DailyListenTime;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.data.conf.FloatCoinCache;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.handle.floating.FloatCoinCallback;
import com.evveza.sea.ad.reader.handle.floating.FloatCoinRequest;

import ad.AdItem;
import app.store.AppConfigHolder;
import app.ad.AdKvStore;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdFloatCoinView extends FrameLayout implements LifecycleObserver {

    private static final String LOG_TAG = "log_ad_float";

    /**
     * Supplied by the host through setListener: the book and chapter ids go into each ad request,
     * and canShowFloat is consulted on every check, where false defers the next attempt to a page
     * turn.
     */
    public interface FloatCondition {
        /**
         * 获取当前书籍ID
         */
        int getBookId();

        /**
         * 获取当前章节ID
         */
        int getChapterId();

        /**
         * 判断是否可以展示浮窗
         * @return 是否可以展示浮窗
         */
        boolean canShowFloat();
    }

    /**
     * Replaced on every tap that requests an ad, and kept so onActivityResume can ask it to
     * re-check the reward.
     */
    FloatCoinRequest floatAdRequest;
    /**
     * Null until the first passing check inflates it; it is then reused for every later cycle, and
     * the UI methods guard on null.
     */
    private ConstraintLayout floatView;

    /**
     * Open constraints are cloned from the inflated layout and close constraints from a separate
     * layout resource; collapse and expand switch between them.
     */
    private ConstraintSet openConstraints;
    private ConstraintSet closeConstraints;

    /**
     * True after a collapse; onFloatClick uses it to decide between requesting an ad and
     * re-expanding.
     */
    private boolean closed;

    private FloatCondition listener;

    /**
     * 发起检测的浮窗配置
     */
    private AdFloatCoinCfg coinCfg;

    /**
     * 当前皮肤模式
     */
    private int skinMode;

    /**
     * 浮窗检测默认延时时长,单位：秒
     */
    private static final int DEFAULT_INTERVAL = 1;

    /**
     * 浮窗检测延时时长,单位：秒
     */
    private int checkDelaySeconds = DEFAULT_INTERVAL;

    /**
     * 延迟显示浮窗任务
     */
    private CoroutineJob showTask;

    /**
     * 检测是否应该展示浮窗任务
     */
    private BaseFlow<Boolean> checkTask;

    /**
     * 自动收起浮窗任务
     */
    private CoroutineJob reopenTask;

    /**
     * 关闭浮窗任务
     */
    private CoroutineJob dismissTask;

    /*
     * 翻页时是否需要重新检测
     */
    private boolean recheckOnFlip;

    /**
     * Activity生命周期状态
     */
    private Lifecycle.Event lifecycleEvent;

    /**
     * 用户是否点击了广告
     */
    boolean adClicked = false;

    /**
     * 每日临界点，在这个时间点之后当做是新的一天，翻页时重新触发检测
     */
    private long todayEndTime ;

    /**
     * Unlike the attribute constructor, this one neither registers a lifecycle observer nor sets
     * todayEndTime, which stays 0 so the first onPageTurn is treated as a new day.
     */
    public AdFloatCoinView(@NonNull Context context) {
        super(context);
    }

    /**
     * 浮窗开启后，又关闭了
     * @param view  关闭图标View
     */
    private void onCloseClick(View view) {
        Map<String, Object> record = new HashMap<>();
        // The BI record sent here is an empty map.
        BiStoreEngine.getInstance().addBiData("12-58-2", "click", record);
        // Hiding cancels both timers and starts a fresh check at the default one-second delay.
        postHideFloat();
    }

    /**
     * 浮窗关闭后被点击了
     * @param view  开启浮窗View
     */
    private void onFloatClick(View view) {
        // A tap on the collapsed widget re-expands it with false, so a manual reopen neither
        // reports a show event nor uses up one of the day's exposures.
        if (!closed) {
            requestFloatAd();
        } else {
            postExpandFloat(false);
        }
    }

    /**
     * 处理检测结果，满足展示条件时展示浮窗
     * @param result  检测结果
     */
    private void handleCheckResult(Boolean result) {
        YYLog.logE(LOG_TAG, result?"检测完成，满足展示条件，展示浮窗 ------ end":"检测完成，不满足展示条件，不展示浮窗 ------ end");

        // A false result does nothing here; retries come from the reschedule posted inside submit,
        // a page turn, a resume after pause, or a new config.
        if (result) {
            revealFloat();
        }
    }

    /**
     * 在ui方法中调用，收起悬窗
     * <p>
     * can only run in main thread
     */
    private void collapseToCloseIcon() {
        // Assumes the context is the hosting Activity, and skips the change while it is finishing
        // or destroyed or before the widget has been inflated.
        if (getContext() != null && !((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed() && closeConstraints != null && floatView != null) {
            // The transition must begin before applyTo so the constraint change animates instead
            // of jumping.
            TransitionManager.beginDelayedTransition(floatView, new CustomTransition());
            closeConstraints.applyTo(floatView);

            // Makes the next tap re-expand instead of requesting an ad.
            closed = true;
            // 取消关闭图标可能出现的任务，并启动X秒后弹窗消失的任务
            if (dismissTask != null) {
                // Cancelling first keeps at most one pending dismiss job.
                dismissTask.cancel();
            }
            int popDismissTime = coinCfg.getPopDismissTime();
            YYLog.logD(LOG_TAG, popDismissTime + "秒后弹窗消失");
            // For example, a popDismissTime of 5 schedules postHideFloat after 5000 ms, which
            // hides the whole view and restarts checking.
            dismissTask =  CoroutineHandler.postDelayed(Dispatcher.MAIN, this::postHideFloat, popDismissTime * 1000L);
        } else {
            YYLog.logD(LOG_TAG, "close时Activity状态异常");
        }
    }

    /**
     * 设置浮窗配置，并重新发起检测
     */
    public void setCoinCfg(AdFloatCoinCfg coinCfg) {
        // Replacing the config resets the delay and reschedules, and scheduleCheck cancels any
        // pending check, so repeated calls do not stack checks.
        this.coinCfg = coinCfg;

        /* 每次配置发生变化后，检测频率重置为1秒一次 **/
        checkDelaySeconds = DEFAULT_INTERVAL;
        scheduleCheck();
    }

    /**
     * 隐藏浮窗
     */
    private void hideFloat() {
        // Reset so the check after a hide fires after one second; the cooldown branch of the check
        // recomputes the delay if needed.
        checkDelaySeconds = DEFAULT_INTERVAL;
        if (dismissTask != null) {
            dismissTask.cancel();
        }
        if (reopenTask != null) {
            reopenTask.cancel();
        }

        // Both the container and the inflated widget are hidden; revealFloat makes the container
        // visible again and expandFloat the widget.
        setVisibility(GONE);
        if (floatView != null) {
            floatView.setVisibility(GONE);
        }
        // Every hide is followed by a new check, so the show cycle repeats until a gate in the
        // check stops it.
        scheduleCheck();
    }

    /**
     * 展开浮窗
     */
    private void expandFloat(boolean needReportExposure) {
        if (getContext() != null && !((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed() && openConstraints != null && floatView != null) {
            // Needed because hideFloat leaves the widget GONE when it is reused.
            floatView.setVisibility(VISIBLE);
            TransitionManager.beginDelayedTransition(floatView, new CustomTransition());
            openConstraints.applyTo(floatView);
            closed = false;

            // 取消开启图标可能出现的任务，并启动X秒后自动收起的任务
            if (dismissTask != null) {
                // Both timers are cancelled so a collapse or dismiss left from an earlier cycle
                // cannot fire during this one.
                dismissTask.cancel();
            }
            if (reopenTask != null) {
                reopenTask.cancel();
            }
            int popOpenTime = coinCfg.getPopOpenTime();
            YYLog.logD(LOG_TAG, popOpenTime + "秒后关闭弹窗");
            // For example, a popOpenTime of 3 collapses the widget 3000 ms after it opens.
            reopenTask =  CoroutineHandler.postDelayed(Dispatcher.MAIN, this::postCollapse, popOpenTime * 1000L);

            // 上报曝光
            if (needReportExposure) {
                // Only the automatic reveal passes true, so only it reports the show event and
                // advances the daily exposure counter.
                BiStoreEngine.getInstance().addBiData("12-58-1", "show", new HashMap<>());

                // A stored record from an earlier day reads as 0, so the count restarts each day;
                // a record of today_2 is rewritten as today_3.
                int exposedCount = countTodayExposures(MultiConfigHub.instance.get(FloatCoinCache.class).getExposedCount());

                String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
                MultiConfigHub.instance.get(FloatCoinCache.class).setExposedCount(currDate + "_" + (exposedCount + 1));
                YYLog.logD(LOG_TAG, "自动弹出，上报曝光，并增加曝光次数，增加后曝光次数：" + (exposedCount + 1));

                // Today's combined read and listen seconds are stored as the baseline that the
                // check's cooldown is measured from.
                int readSeconds = ReadStateManager.getInstance().getTodayReadTime() + DailyListenTime.getInstance().getDailyListenTime();
                MultiConfigHub.instance.get(FloatCoinCache.class).setLastExposedReadTime(currDate + "_" + readSeconds);
            }
        } else {
            YYLog.logD(LOG_TAG, "open时Activity状态异常");
        }
    }

    /**
     * 解析"日期_数值"格式的记录，只有当天的记录才返回数值，否则返回0
     * @return 当天记录的数值
     */
    private int countTodayExposures(String record) {
        // A null or empty record counts as 0.
        if (TextUtils.isEmpty(record)) {
            return 0;
        }

        String currDate = YYUtils.getCurrDate("yyyy-MM-dd");

        String prefix = currDate + "_";
        // Only a record carrying today's date prefix is parsed; a record from any other day falls
        // through to 0.
        if (record.contains(prefix)) {
            // For a record written today as the date followed by _7, the 11-character
            // date-plus-underscore prefix is dropped and the remainder 7 is parsed.
            String substring = record.substring(prefix.length());
            try {
                // A non-numeric remainder throws, is caught, and the method returns 0.
                return Integer.parseInt(substring);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * 展示悬窗后延迟展开，并上报曝光
     */
    private void expandAfterShow() {
        // True marks this as the automatic reveal, so the exposure is counted.
        postExpandFloat(true);
    }

    /**
     * 展示浮窗，300ms后展开
     */
    private void revealFloat() {
        // The container is shown before inflation; inflation itself happens only on the first
        // reveal.
        setVisibility(VISIBLE);

        inflateFloatView();
        // Kept as showTask so onActivityDestroy can cancel the 300 ms expansion.
        showTask = CoroutineHandler.postDelayed(Dispatcher.MAIN, this::expandAfterShow, 300);
    }

    /**
     * 开始检测是否满足条件，满足展示条件，展示浮窗
     */
    private void scheduleCheck() {
        // In running mode 2 or 3 nothing is scheduled, and a pending check is not cancelled
        // either.
        if (AppConfigHolder.instance.getRunningMode() == 2 ||
                AppConfigHolder.instance.getRunningMode() == 3) {
            return;
        }

        // Cancelling the previous task keeps a single pending check.
        if (this.checkTask != null) {
            this.checkTask.cancel();
        }

        YYLog.logD(LOG_TAG, "开始新的检测任务，" + checkDelaySeconds + "秒后触发检测");
        // submit runs on the IO dispatcher after checkDelaySeconds × 1000 ms, and its Boolean goes
        // to handleCheckResult on the main dispatcher.
        this.checkTask = CoroutineHandler.toFlow(new FlowTask<Boolean>() {

            // Inside the anonymous task, this is the task, so this helper lets a method reference
            // reach the outer scheduleCheck.
            private void rescheduleCheck() {
                scheduleCheck();
            }

            @Override
            public Boolean submit() {
                YYLog.logE(LOG_TAG, "检测浮窗是否满足展开条件 ------ start");

                // Gates run in a fixed order: global ad switch, config presence and validity, host
                // condition, VIP or free time, daily cap, lifecycle, and read-time cooldown.
                if (AppConfigCache.getInstance().isAdClosed()) {
                    YYLog.logD(LOG_TAG, "全局广告屏蔽打开,不满足展示条件！");
                    return false;
                }
                if (coinCfg == null) {
                    YYLog.logD(LOG_TAG, "看广告领金币配置为空，不展示");
                    return false;
                }
                // Rejects a non-positive daily cap, missing lists, or exReadTime and coins of
                // different lengths.
                if (coinCfg.exCount <= 0 ||
                        coinCfg.exReadTime == null || coinCfg.coins == null || coinCfg.exReadTime.size() != coinCfg.coins.size()) {
                    YYLog.logD(LOG_TAG, "看广告领金币配置异常，不展示");
                    return false;
                }

                if (listener != null && !listener.canShowFloat()) {
                    YYLog.logD(LOG_TAG, "金币兑换vip弹窗正在展示，待弹窗关闭后下次翻页再次触发检测");
                    // Only a page turn retries after this.
                    recheckOnFlip = true;
                    return false;
                }

                // The VIP, free-period and screen_free_time gates also defer the retry to the next
                // page turn.
                if (AppPrefDao.isVip() || RewardPopController.getInstance().isInFreePeriod() || AdKvStore.getBoolean("screen_free_time")) {
                    recheckOnFlip = true;
                    YYLog.logD(LOG_TAG, "用户是VIP或在免广告时长内,不满足展示条件！下次翻页重新检测");
                    return false;
                }

                // Cleared once the deferrable gates pass, so the later gates retry by other means:
                // the cap on a day change, the lifecycle gate on resume, and the cooldown through
                // its own reschedule.
                recheckOnFlip = false;

                YYLog.logE(LOG_TAG, coinCfg.toString());
                // 检测曝光次数
                int exposedCount = countTodayExposures(MultiConfigHub.instance.get(FloatCoinCache.class).getExposedCount());
                YYLog.logD(LOG_TAG, "当天已曝光次数：" + exposedCount + " 后台配置次数：" + coinCfg.exCount);
                // For example, with exCount 3 and three exposures already today, the check fails.
                if (exposedCount >= coinCfg.exCount) {
                    YYLog.logD(LOG_TAG, "当天已曝光次数大于或等于后台配置次数，不展示！");
                    return false;
                }

                // 检测阅读页是否处于活动状态
                if (lifecycleEvent != Lifecycle.Event.ON_RESUME) {
                    YYLog.logD(LOG_TAG, "阅读页不是活动状态，待阅读页激活后重新检测！");
                    return false;
                }

                // 检测读取时长是否满足
                int todayTotalReadTime = ReadStateManager.getInstance().getTodayReadTime() + DailyListenTime.getInstance().getDailyListenTime();
                // With no exposure recorded today this is 0, so the offset equals today's total
                // read time.
                int lastExposedReadTime = countTodayExposures(MultiConfigHub.instance.get(FloatCoinCache.class).getLastExposedReadTime());
                // The required gap comes from the config for the current exposure count.
                int coolDownTime = coinCfg.getIntervalReadTime(exposedCount);
                YYLog.logD(LOG_TAG, String.format(Locale.getDefault(), "到当天累计阅读时长：%d秒,上次曝光时记录的累计阅读时长：%d秒，后台配置的间隔时长：%d秒",
                        todayTotalReadTime, lastExposedReadTime, coolDownTime));
                int timeOffset = todayTotalReadTime - lastExposedReadTime;
                if (timeOffset < coolDownTime) {
                    YYLog.logD(LOG_TAG, "当前到上次曝光的时间差为：" + timeOffset + "秒 小于后台配置间隔差：" + coolDownTime + "秒");
                    // For example, total 900 s, baseline 600 s and cooldown 600 s give an offset
                    // of 300, so the next check is scheduled 300 seconds out.
                    checkDelaySeconds = coolDownTime - timeOffset;
                    YYLog.logD(LOG_TAG, checkDelaySeconds + "秒后重新检测");
                    // The new check is scheduled from the main thread, while this one still
                    // returns false.
                    CoroutineHandler.post(Dispatcher.MAIN, this::rescheduleCheck);
                    return false;
                }

                return true;
            }
        }).subscribe(Dispatcher.MAIN, this::handleCheckResult).executeDelay(Dispatcher.IO, checkDelaySeconds * 1000L);
    }

    /**
     * 在主线程收起浮窗
     */
    private void postCollapse() {
        // Queued on the view's handler so the constraint change runs on the UI thread.
        this.post(this::collapseToCloseIcon);
    }

    /**
     * 首次inflate view
     */
    @SuppressLint("InflateParams")
    private void inflateFloatView() {
        // Inflation happens once; later reveals reuse the same widget and constraint sets.
        if (floatView == null) {
            // Inflated without a parent because it is added next with explicit layout params.
            floatView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.read_float_adcoin_view, null);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END | Gravity.BOTTOM;
            // The config's dp value is converted to pixels, for example 80 dp; it is read only at
            // this first inflation, so later configs do not move the widget.
            params.bottomMargin = (int) ScreenUtils.dpToPx(getContext(), coinCfg.getBottomMargin());
            addView(floatView, params);
            openConstraints = new ConstraintSet();
            closeConstraints = new ConstraintSet();
            openConstraints.clone(floatView);
            closeConstraints.clone(getContext(), R.layout.read_float_adcoin_view_close);
            // Looked up through this container, which finds the close icon inside the newly added
            // widget.
            findViewById(R.id.img_float_close).setOnClickListener(this::onCloseClick);
            floatView.setOnClickListener(this::onFloatClick);

            // Applies the skin stored by an earlier applyTheme call that returned early because
            // nothing was inflated yet.
            applyTheme(skinMode);
        }
    }

    /**
     * 要通过主线程调，layout需要执行
     */
    private void postHideFloat() {
        // Hiding changes visibility and starts a check, so it is queued to the UI thread.
        this.post(this::hideFloat);
    }

    /**
     * 在主线程展开浮窗
     */
    private void postExpandFloat(boolean needReportExposure) {
        this.post(() -> this.expandFloat(needReportExposure));
    }

    public AdFloatCoinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Only a LifecycleOwner context feeds lifecycleEvent; otherwise it stays null and no check
        // passes the resume gate.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }

        // The end of today is used by onPageTurn to detect a day change.
        this.todayEndTime = YYUtils.getTodayEndTime();
    }

    public void setListener(FloatCondition listener) {
        this.listener = listener;
    }

    /**
     * 发起广告请求
     */
    private void requestFloatAd() {
        // Without a config or host listener the tap does nothing.
        if (coinCfg == null || listener == null) {
            return;
        }

        // Cleared before each request so a flag from an earlier ad cannot trigger a reward
        // re-check.
        adClicked = false;
        int bookId = listener.getBookId();
        int chapterId =listener.getChapterId();

        BiStoreEngine.getInstance().addBiData("12-58-1", "click", new HashMap<>());

        // The request is built with the config's time limit.
        floatAdRequest = new FloatCoinRequest(bookId, chapterId, coinCfg.getReqTimeLimit());
        String builtPlaceId = AppUtils.buildReadReportJson(bookId, chapterId, 0,
                19, 0);
        floatAdRequest.setPlacementId(builtPlaceId);
        floatAdRequest.setCallback(new FloatCoinCallback() {
            // The ad is on screen: the reader is left for it, so a resume re-checks the reward.
            @Override
            public void onAdShow(ad.core.AdInfo ad) {
                YYLog.logD(LOG_TAG, "广告展示----");
                // Set only while this request's ad is on screen; onActivityResume reads it.
                adClicked = true;
            }

            @Override
            public void onAdPreload() {

            }

            @Override
            public void onRewardSubmitted() {
                YYLog.logD(LOG_TAG, "广告曝光----");

                // Today's reward count picks the coin amount, so the first reward of the day uses
                // index 0; the counter is then rewritten as N+1 for today.
                int rewardCount = countTodayExposures(MultiConfigHub.instance.get(FloatCoinCache.class).getReceivedCoinCount());
                int coinCount = coinCfg.getCoinByIndex(rewardCount);
                ToastUtil.show(EvveZaApplication.getContext(), coinCount + "金币奖励已到账", Toast.LENGTH_SHORT);

                String newValue = YYUtils.getCurrDate("yyyy-MM-dd") + "_" + (rewardCount + 1);
                MultiConfigHub.instance.get(FloatCoinCache.class).setReceivedCoinCount(newValue);

                // After a reward, the widget hides and a new check cycle begins.
                postHideFloat();
            }

            @Override
            public void onAdClose() {
                // Cleared so a later resume does not re-check the reward.
                adClicked = false;
            }

            @Override
            public void onError(int code, String msg) {
                YYLog.logD(LOG_TAG, "广告失败---- code：" + code + " message：" + msg);
                // Codes 20011 and 20000 share a retry toast and 20005 gets its own message; any
                // other code shows the returned message.
                if (code == 20011 || code == 20000) {
                    ToastUtil.show(EvveZaApplication.getContext(), "请求失败，请重试", Toast.LENGTH_SHORT);
                } else if (code == 20005) {
                    ToastUtil.show(EvveZaApplication.getContext(), "金币已抢光，休息一下再试", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(EvveZaApplication.getContext(), msg, Toast.LENGTH_SHORT);
                }
                // Every error hides the widget and restarts checking.
                postHideFloat();
            }
        });
        floatAdRequest.setActivity((Activity) getContext());
    }

    /**
     * 浮窗是否可见
     *
     * @return 浮窗是否可见
     */
    public boolean isFloatVisible() {
        // Stays true while collapsed, since collapsing only changes constraints and leaves the
        // widget VISIBLE.
        return floatView != null && floatView.getVisibility() == VISIBLE;
    }

    /**
     * 翻页时，重新检测
     */
    public void onPageTurn() {
        // Retries only after a deferrable gate in the check set the flag.
        if (recheckOnFlip) {
            scheduleCheck();
        }

        // Past the stored end of day, the end time is refreshed and a check is forced; if both
        // branches fire, the second schedule cancels the first.
        long deltaTimeNow = System.currentTimeMillis() - todayEndTime;
        if (deltaTimeNow > 0) {
            todayEndTime = YYUtils.getTodayEndTime();
            YYLog.logD(LOG_TAG, "翻页时检测到已经跨天，重新触发一次检测！");
            scheduleCheck();
        }
    }

    /**
     * 应用换肤
     *
     * @param mode 皮肤模式
     */
    public void applyTheme(int mode) {
        // Stored so inflateFloatView can apply it once the widget exists.
        skinMode = mode;

        if (floatView == null) {
            return;
        }

        // Mode 6 selects the night drawables, mode 5 the brown ones, and every other value the
        // normal set.
        if (mode == 6) {
            ((AppCompatImageView) findViewById(R.id.img_float_bg))
                    .setImageResource(R.drawable.bg_read_float_adcoin_night);
            ((AppCompatImageView) findViewById(R.id.img_float_coin))
                    .setImageResource(R.drawable.icon_read_float_adcoin_night);
            ((AppCompatImageView) findViewById(R.id.img_float_close))
                    .setImageResource(R.drawable.icon_read_float_adcoin_close_night);
        } else if (mode == 5) {
            ((AppCompatImageView) findViewById(R.id.img_float_bg))
                    .setImageResource(R.drawable.bg_read_float_adcoin_brown);
            ((AppCompatImageView) findViewById(R.id.img_float_coin))
                    .setImageResource(R.drawable.icon_read_float_adcoin_brown);
            ((AppCompatImageView) findViewById(R.id.img_float_close))
                    .setImageResource(R.drawable.icon_read_float_adcoin_close_brown);
        } else {
            ((AppCompatImageView) findViewById(R.id.img_float_bg))
                    .setImageResource(R.drawable.bg_read_float_adcoin_normal);
            ((AppCompatImageView) findViewById(R.id.img_float_coin))
                    .setImageResource(R.drawable.icon_read_float_adcoin_normal);
            ((AppCompatImageView) findViewById(R.id.img_float_close))
                    .setImageResource(R.drawable.icon_read_float_adcoin_close_normal);
        }
    }

    /**
     * 阅读页Activity 生命周期监听，取消所有任务
     * 生命周期ON_DESTROY
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        // Set first so a check still running sees a non-resumed state and fails.
        lifecycleEvent = Lifecycle.Event.ON_DESTROY;

        // Each pending job is cancelled and cleared; floatAdRequest is left as is.
        if (showTask != null) {
            showTask.cancel();
            showTask = null;
        }

        if (checkTask != null) {
            checkTask.cancel();
            checkTask = null;
        }

        if (reopenTask != null) {
            reopenTask.cancel();
            reopenTask = null;
        }

        if (dismissTask != null) {
            dismissTask.cancel();
            dismissTask = null;
        }
    }

    /**
     * 阅读页Activity 生命周期监听
     * 生命周期ON_RESUME
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        YYLog.logE(LOG_TAG, "onActivityResume:阅读页为活动状态");

        // Only a resume that follows a pause starts a check; the first resume, when the event is
        // still null, does not.
        boolean useDetection = lifecycleEvent == Lifecycle.Event.ON_PAUSE;
        lifecycleEvent = Lifecycle.Event.ON_RESUME;
        /* 重新激活时，延迟默认值 **/
        checkDelaySeconds = DEFAULT_INTERVAL;

        if (useDetection) {
            YYLog.logE(LOG_TAG, "onActivityResume:阅读页从暂停态恢复为活动状态，重新检测是否需要展示浮窗");
            scheduleCheck();
        }

        // adClicked is set when this request's ad shows and cleared by onAdClose or a new request.
        // So the reward re-check runs only when returning from this request's ad.
        if (floatAdRequest != null && adClicked) {
            floatAdRequest.checkRewardOnResume();
        }
    }

    /**
     * 阅读页Activity 生命周期监听
     * 生命周期ON_PAUSE
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityStop() {
        YYLog.logE(LOG_TAG, "onActivityPause:阅读页为非活动状态");

        // While paused, checks fail the resume gate, and the next resume schedules a new one.
        lifecycleEvent = Lifecycle.Event.ON_PAUSE;
    }
}
