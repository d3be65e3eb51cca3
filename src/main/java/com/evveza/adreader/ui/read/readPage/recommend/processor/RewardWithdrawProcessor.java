/*
 * Shows a chapter-end card with up to three cash items, where watching a rewarded video unlocks a
 * cash withdrawal to Alipay. shouldShowReward decides for each chapter whether the card appears,
 * createView builds it from the configured amounts, and refreshView redraws item states and tips
 * and records the chapter's exposure. A tap on a state 1 item plays a video; the reward callback
 * stores the ad's cp and moves the item to state 2. startWithdraw then checks login, Alipay
 * install and binding, requests the payout and moves the item to state 3. All progress lives in
 * localData, which is loaded in the constructor, replaced by resetIfNewDay on a new date and saved
 * asynchronously after changes and on pause.
 */
package com.evveza.adreader.ui.read.readPage.recommend.processor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.pay.AliPayManager;
import com.evveza.adreader.ui.read.readPage.recommend.util.RewardWithdrawUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.bean.WithdrawLocalData;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import com.evveza.sea.ad.reader.view.RewardWithdrawItem;
import com.evveza.sea.ad.reader.view.RewardWithdrawView;

import adcore.CoreAd;
import ad.reward.AdCallbackDispatcher;
import adreward.RewardAdCallback;
import app.store.AppConfigHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 章末提现样式：看激励视频后领取现金红包并提现到支付宝
 */
public class RewardWithdrawProcessor extends BaseRecommendProcessor {
    /**
     * Holds the request passed to the latest onReward; onAdClose reads its ad type to decide
     * whether the withdrawal starts there instead.
     */
    AdRequest2 rewardAd;
    /**
     * These pixel sizes are computed once, when the object is built, from the density of
     * AdManager.getContext().
     */
    final int smallMarginPx = (int) ScreenUtils.dpToPx(AdManager.getContext(), 5.0f);
    final int mediumMarginPx = (int) ScreenUtils.dpToPx(AdManager.getContext(), 10.0f);
    final int rewardHeightPx = (int) ScreenUtils.dpToPx(AdManager.getContext(), 230.0f);
    /**
     * Set only in createView; refreshView uses it without a null check, so createView must run
     * before any refresh.
     */
    RewardWithdrawView withdrawView;
    /**
     * Shared persisted state: item states with their cp values, exposedCount, lastSucceedTime,
     * tipsIndex and date; every state change here ends in saveLocalDataAsync.
     */
    WithdrawLocalData localData;
    // 已曝光的页面
    HashMap<Integer, Integer> exposedPages = new HashMap<>();
    // 命中但因间隔不足而跳过的页面
    HashMap<Integer, Integer> skippedChapters = new HashMap<>();
    // 最后一个命中章节
    int lastExposedChapter = 0;
    // 间隔锚点是否已初始化
    boolean anchorSet = false;
    /**
     * At most one timer is kept: startTipCountdown cancels the previous one before replacing it,
     * and onDestroy cancels the last.
     */
    CountDownTimer countDownTimer;
    // 提现请求是否正在执行中
    boolean withdrawing = false;
    // 用户执行了登录操作，恢复时需要重新检测登录状态
    boolean loginRequested = false;

    // 提现流程是否由手动点击触发
    boolean withdrawFlowPending;
    // 待提现的条目索引
    int pendingIndex;
    // 提示文案
    CharSequence[] tipTexts = new CharSequence[4];

    {
        // One StyleSpan instance is set on all three strings; indices 6 to 9 cover the space and
        // the two-digit count, so a count of another length needs new span ends.
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        SpannableString mStyleSpan = new SpannableString("现金红包仅剩 99 个，点击提现秒到账");
        mStyleSpan.setSpan(boldSpan, 6, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipTexts[0] = mStyleSpan;

        mStyleSpan = new SpannableString("现金红包仅剩 66 个，点击提现秒到账");
        mStyleSpan.setSpan(boldSpan, 6, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipTexts[1] = mStyleSpan;

        mStyleSpan = new SpannableString("现金红包仅剩 18 个，点击提现秒到账");
        mStyleSpan.setSpan(boldSpan, 6, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipTexts[2] = mStyleSpan;
        // Plain final entry: refreshView forces tipsIndex here once every item is at least state
        // 2, and applyColors drops the highlight colour for it.
        tipTexts[3] = "今日红包已全部领取，明天再来领取吧";

    }

    public RewardWithdrawProcessor() {
        // 恢复本地缓存的数据
        localData = RewardWithdrawUtil.loadLocalData();
        // The field meanings are printed only when debug logging is enabled.
        if (AdManager.DebugConfig.debugEnabled) {
            YYLog.logE("chapterEndTask", "提现  恢复本地数据：" + new Gson().toJson(localData));
            YYLog.logE("chapterEndTask", "提现  本地数据字段说明：exposedCount ：已曝光次数  lastSucceedTime：上次观看视频成功时间  itemStatus ：存储的金额状态列表");
            YYLog.logE("chapterEndTask", "提现  本地数据字段说明：state: 0 可点击状态");
            YYLog.logE("chapterEndTask", "提现  本地数据字段说明：state: 1 不可点击状态");
            YYLog.logE("chapterEndTask", "提现  本地数据字段说明：state: 2 待领取状态");
            YYLog.logE("chapterEndTask", "提现  本地数据字段说明：state: 3 提现成功状态");
        }
    }


    /**
     * 标记对应条目为提现成功状态，保存并刷新view
     */
    private void markWithdrawn(int idx) {
        if (localData == null) return;
        List<WithdrawLocalData.WithdrawItemStatus> items = localData.itemStatus;
        // Only the item at idx changes; an idx outside the list changes nothing, but the data is
        // still saved and the view refreshed.
        for (int i = 0; i < items.size(); i++) {
            WithdrawLocalData.WithdrawItemStatus item = items.get(i);
            if (i == idx) {
                item.state = 3;
            }
        }
        RewardWithdrawUtil.saveLocalDataAsync(localData);
        // refreshView also runs reportEntryExposure, which does nothing more for an already
        // recorded chapter.
        refreshView();
    }

    // 上报提现入口曝光
    private void reportEntryExposure() {
        // Exposures are keyed by config.chapterId. A second call with the same key returns here,
        // so the count and the BI event fire once per key. exposedCount is not saved here; a later
        // save persists it.
        if (exposedPages.containsKey(config.chapterId)) return;
        exposedPages.put(config.chapterId, config.chapterId);
        // This is the anchor shouldShowReward measures the chapter interval from.
        lastExposedChapter = config.chapterOrdinal();
        // Compared with maxExposure in shouldShowReward; resetIfNewDay zeroes it by replacing
        // localData.
        localData.exposedCount++;
        YYLog.logD("chapterEndTask", "提现  曝光次数+1，当前已曝光次数：" + localData.exposedCount);
        YYLog.logE("chapterEndTask", "提现  上报提现入口曝光----");
        BiStoreEngine.getInstance().addBiData("12-44-1", "show", BiStoreEngine.getInstance().buildQueryMap(config.payCallback.ruleId, config.source, new HashMap<>()));
        // Item exposures are sent only when the cooldown has expired, so the entry event can fire
        // without item events.
        reportItemExposures();
    }

    private boolean isCooldownExpired() {
        // Strictly greater than: with cooldownSeconds 60 and a success at time T, this becomes
        // true from T+60001 ms. The long cast stops the multiplication overflowing int for large
        // values.
        return System.currentTimeMillis() - localData.lastSucceedTime > (long) config.payCallback.cooldownSeconds * 1000;
    }


    /**
     * 开始提现
     */
    private void startWithdraw(boolean isHand, int index) {
        // Without permission the flow stops; loginRequested lets onLoginStateChanged retry with
        // withdrawFlowPending and pendingIndex once login completes.
        if (!AppPrefDao.isUserPermissionGranted()) {
            Context context = rootView.getContext();
            YYToast.showToast(AdManager.getContext(), "登录账号可领取奖励", 0, AdManager.isNightMode());
            if (context instanceof ReadActivity) {
                loginRequested = true;
                ((ReadActivity) context).login("12-44-1");
            }
            return;
        }
        // The tip is posted to the UI thread and the withdrawal stops.
        if (!AliPayManager.isInstalled(rootView.getContext())) {
            YYHandler.getInstance().runOnUi(this::showNotInstalledTip);
            return;
        }
        // For this case the flow leaves here and goes through onAlipayBindResult, bindAlipay and
        // onAlipayCheckResult, which on success calls startWithdraw again with the same arguments,
        // so all checks run again.
        if (!AppPrefDao.isUserVipFlag()) {
            AliPayManager.getInstance().checkBindState((ok, alipayUserId, msg) -> onAlipayBindResult(isHand, index, ok, alipayUserId, msg));
            return;
        }
        // withdrawing is cleared in onFailure and in onWithdrawSuccess; until then repeated taps
        // or callbacks return here.
        if (withdrawing) return;  // 已在处理流程中
        if (localData == null || localData.itemStatus == null || localData.itemStatus.isEmpty()) return;
        // An index past the list ends the flow without any message.
        if (index >= localData.itemStatus.size()) return;
        // Set before the asynchronous request so a second call during it returns at the guard
        // above.
        withdrawing = true;
        // index + 1 is the 1-based position, the same numbering used in all BI reports.
        String extraParams = AppUtils.buildReadTimeReportJson(config.bookId, config.chapterId, config.payCallback.ruleId, 17, index + 1);
        // 调用提现，等待结果
        AdApi.requestWithdraw(58, localData.itemStatus.get(index).cp, extraParams, 0, new NewApiListener<Object>() {
            @Override
            public void onFailure(int code, String msg) {
                YYLog.logE("chapterEndTask", "提现  领取金额失败 code : " + code + " msg : " + msg);
                // The item stays in state 2, so the user can tap it again to retry the withdrawal.
                showError(msg);
                withdrawing = false;
            }

            @lint.LintSuppress("DefaultLocale")
            @Override
            public void onSuccess(Object response) {
                if (rootView != null) {
                    // The success work runs on the view's thread through post; it is skipped when
                    // rootView is null.
                    rootView.post(() -> onWithdrawSuccess(index, isHand));
                }
            }

            // 提现成功
            private void onWithdrawSuccess(int index, boolean isHand) {
                // The amount is in fen; for 30 the toast below reads 0.30 yuan, since money / 100f
                // = 0.3 formatted with two decimals.
                int money = RewardWithdrawUtil.getCashByType(index, config.payCallback);
                reportWithdrawSuccess(index, isHand, money);
                // markWithdrawn saves the new state 3 and redraws before the toast appears.
                markWithdrawn(index);
                YYToast.showToast(AdManager.getContext(), String.format("支付宝已到账%.2f元", money / 100f), 1, AdManager.isNightMode());
                withdrawing = false;
            }
        });
    }

    /**
     * 创建激励广告
     *
     * @param index 对应条目
     */
    private RewardAdHandler createRewardHandler(final int index) {
        // A new handler is built for each video and stored in the inherited rewardHandler field,
        // replacing any earlier one.
        rewardHandler = new RewardAdHandler(58, config.bookId, config.chapterId, "");
        rewardHandler.setMode(1);
        rewardHandler.setCallback(new RewardAdCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onReward(Context context, AdRequest2 adRequest2) {
                rewardAd = adRequest2;
                // Moves the item to state 2 with the ad's cp and unlocks the next item, before any
                // withdrawal starts.
                markRewarded(index, rewardAd.adConfig.config.cp);
                // For any other ad type the withdrawal starts right after the reward; type 13
                // waits until onAdClose.
                if (adRequest2.adConfig.config.adType != 13) {
                    // 此类广告获得奖励后直接触发提现流程
                    withdrawFlowPending = false;
                    startWithdraw(false, index);
                }
            }

            @Override
            public void onAdPreload() {
                AdCallbackDispatcher.onAdPreload(this);
            }

            @Override
            public void onAdShow(CoreAd show) {
                AdCallbackDispatcher.onRewardGranted(this, show);
            }

            @Override
            public void onAdHide() {
                AdCallbackDispatcher.onAdComplete(this);
            }

            @Override
            public void onAdClose(boolean isHidden, boolean isReward) {
                // The dispatcher receives every close; the block below runs only when isHidden is
                // true, whatever isReward is.
                AdCallbackDispatcher.showRewardHint(this, isHidden, isReward);
                if (isHidden) {
                    if (rewardAd.adConfig.config.adType == 13) {
                        // 类型13的广告在关闭后才触发提现流程
                        withdrawFlowPending = false;
                        startWithdraw(false, index);
                    }
                    // Starts the cooldown: with cooldownSeconds 300 the following refreshView
                    // finds it unexpired and starts a countdown of about 300000 ms.
                    localData.lastSucceedTime = System.currentTimeMillis();
                    RewardWithdrawUtil.saveLocalDataAsync(localData);
                    refreshView();
                }
            }
        });
        return rewardHandler;
    }

    /**
     * 冷却结束后，上报状态为1的条目的曝光位置
     */
    private void reportItemExposures() {
        // Nothing is reported while the cooldown runs; startTipCountdown calls this again when its
        // timer finishes.
        if (!isCooldownExpired()) return;
        for (int i = 0; i < localData.itemStatus.size(); i++) {
            WithdrawLocalData.WithdrawItemStatus item = localData.itemStatus.get(i);
            // Only state 1 items count; an item at list position 0 is reported as index 1.
            if (item.state != 1) continue;
            int index = i + 1;
            YYLog.logE("chapterEndTask", "提现  上报单个条目的曝光，曝光的位置：" + index);
            HashMap<String, String> query = new HashMap<>();
            query.put("index", String.valueOf(index));
            BiStoreEngine.getInstance().addBiData("12-44-2", "show", BiStoreEngine.getInstance().buildQueryMap(config.payCallback.ruleId, config.source, query));
        }
    }

    /**
     * 根据配置的金额创建条目列表
     */
    private List<Integer> buildRewardSteps() {
        // null goes on to withdrawView.setItems when there is no config.
        if (config == null || config.payCallback == null) return null;
        List<Integer> steps = new ArrayList<>();
        // Amounts of zero or less are dropped: cash1 30, cash2 0, cash3 100 gives [30, 100].
        if (config.payCallback.cash1 > 0) steps.add(config.payCallback.cash1);
        if (config.payCallback.cash2 > 0) steps.add(config.payCallback.cash2);
        if (config.payCallback.cash3 > 0) steps.add(config.payCallback.cash3);
        return steps;
    }

    /**
     * 获取各item当前状态列表
     */
    private List<Integer> getItemStates() {
        List<Integer> states = new ArrayList<>();
        // An empty list is returned when there is no data, so updateItemStates receives no states.
        if (localData == null || localData.itemStatus == null) return states;
        for (WithdrawLocalData.WithdrawItemStatus item : localData.itemStatus) {
            states.add(item.state);
        }
        return states;
    }

    /**
     * 条目点击回调
     */
    private void onItemClick(RewardWithdrawItem item) {
        // Taps in quick succession are ignored, so one tap starts one video or one withdrawal.
        if (ClickUtil.isFastDoubleClick()) return;
        if (item.getState() == 3) {
            YYToast.showToast(AdManager.getContext(), "奖励已领取", 0, AdManager.isNightMode());
            return;
        }
        // Items in any state other than 1, 2 or 3 do nothing on tap.
        if (item.getState() == 1) {
            // 冷却中不能看视频
            if (!isCooldownExpired()) {
                YYToast.showToast(AdManager.getContext(), "视频正在准备中，继续看书稍后再来看视频提现吧", 0, AdManager.isNightMode());
                return;
            }
            // pendingIndex is kept so a later login can retry the flow for this item.
            pendingIndex = item.getIndex();
            HashMap<String, String> query = new HashMap<>();
            query.put("index", String.valueOf(item.getIndex() + 1));
            BiStoreEngine.getInstance().addBiData("12-44-2", "click", BiStoreEngine.getInstance().buildQueryMap(config.payCallback.ruleId, config.source, query));
            YYLog.logE("chapterEndTask", "提现  上报单个条目的点击曝光，曝光的位置：" + (pendingIndex + 1));
            YYLog.logD("chapterEndTask", "提现  开始加载激励视频...");
            rewardHandler = createRewardHandler(item.getIndex());
            // The view's context is cast to Activity, so the card must sit in an Activity's view
            // tree.
            rewardHandler.show((Activity) rootView.getContext());
        } else if (item.getState() == 2) {
            // true is later reported as withdrawal type 2.
            withdrawFlowPending = true;  // 标记为手动触发
            pendingIndex = item.getIndex();
            YYLog.logD("chapterEndTask", "提现  点击的是待领取状态，点击位置：" + (pendingIndex + 1) + "   检查用户登录状态及支付宝绑定状态");
            // 待领取 -> 触发提现流程
            startWithdraw(true, item.getIndex());
        }
    }

    private void showNotInstalledTip() {
        // Shown with Toast.LENGTH_LONG on the view's context.
        ToastUtil.show(rootView.getContext(), "您的手机未安装支付宝", Toast.LENGTH_LONG);
    }

    /**
     * 提现被挂起，待绑定成功恢复
     */
    private void resumeWithdraw(boolean isHand, int index) {
        // Re-enters the whole check sequence rather than calling the withdrawal API directly.
        startWithdraw(isHand, index);
    }

    private void onAlipayCheckResult(boolean isHand, int index, boolean ok, String userId, String msg) {
        if (ok) {
            // The retry is posted to the view's thread; it is dropped when rootView is null, and
            // failures show msg instead.
            if (rootView != null) rootView.post(() -> resumeWithdraw(isHand, index));
        } else {
            showError(msg);
        }
    }

    private void bindAlipay(String alipayUserId, boolean isHand, int index) {
        // Binds using the user id returned by checkBindState; the result goes to
        // onAlipayCheckResult.
        AliPayManager.getInstance().bindAccount((Activity) rootView.getContext(), alipayUserId, (ok, nId3p, msg) -> onAlipayCheckResult(isHand, index, ok, nId3p, msg));
    }

    private void onAlipayBindResult(boolean isHand, int index, boolean ok, String account, String msg) {
        if (ok) {
            // Binding is started on the view's thread; a failed bind-state check shows msg and
            // stops.
            rootView.post(() -> bindAlipay(account, isHand, index));
        } else {
            showError(msg);
        }
    }

    private void reportWithdrawSuccess(int index, boolean isManual, int amount) {
        YYLog.logE("chapterEndTask", "提现  上报提现成功，位置：" + (index + 1) + "  触发类型：" + (isManual ? "手动2" : "自动1") + " 领取的金额：" + amount + "分");
        HashMap<String, String> query = new HashMap<>();
        query.put("index", String.valueOf(index + 1));
        // A manual tap on a state 2 item reports 2, a withdrawal started by an ad callback reports
        // 1; amount is in fen.
        query.put("type", isManual ? "2" : "1");
        query.put("amount", String.valueOf(amount));
        BiStoreEngine.getInstance().addBiData("12-44-3", "show", BiStoreEngine.getInstance().buildQueryMap(config.payCallback.ruleId, config.source, query));
    }


    /**
     * 开启倒计时，倒计时结束后刷新view状态
     */
    private void startTipCountdown(long remainingMs) {
        // Cancelling first keeps two timers from writing alternating tips into the same view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks every 1000 ms, showing the remaining time as mm:ss in the tip.
        countDownTimer = new CountDownTimer(remainingMs, 1000) {

            @Override
            public void onTick(long l) {
                if (withdrawView != null) {
                    String left = Util.Time.millis2String(l, "mm:ss");
                    withdrawView.setRewardTips(String.format("继续看书，%s之后可再次看视频提现", left));
                }
            }

            @Override
            public void onFinish() {
                // At finish the cooldown has passed, so refreshView shows a static tip and item
                // exposures can now be reported.
                refreshView();
                reportItemExposures();
            }
        };
        countDownTimer.start();
    }

    /**
     * 标记对应item的奖励已领取，进入待领取阶段，并解锁下一项为可点击状态
     */
    private void markRewarded(int index, String cp) {
        if (localData == null) return;
        List<WithdrawLocalData.WithdrawItemStatus> items = localData.itemStatus;
        // For index 0: item 0 becomes state 2 with cp and item 1 becomes state 1. For the last
        // index no item is unlocked.
        for (int i = 0; i < items.size(); i++) {
            WithdrawLocalData.WithdrawItemStatus item = items.get(i);
            if (i == index) {
                // 当前条目改为待领取状态, 存储cp，提现用
                item.cp = cp;
                item.state = 2;
            } else if (i == index + 1) {
                // 解锁下一个条目为可点击状态
                item.state = 1;
            }
        }
        // 切换到下一条提示文案
        localData.tipsIndex++;
        // Saves without redrawing; onAdClose triggers the refresh when the ad closes hidden.
        RewardWithdrawUtil.saveLocalDataAsync(localData);
    }

    @Override
    @lint.LintSuppress("InflateParams")
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.yyad_reward_withdraw_view, null);
        withdrawView = view.findViewById(R.id.yyad_reward_withdraw);
        // Taps on items go to onItemClick, which branches on the item's state.
        withdrawView.setOnWithdrawItemClickListener(this::onItemClick);
        List<Integer> steps = buildRewardSteps();
        withdrawView.setItems(steps);
        return view;
    }

    @Override
    public int getSmallMargin() {
        return smallMarginPx;
    }

    @Override
    public int getMediumMargin() {
        return mediumMarginPx;
    }

    @Override
    public int getRewardHeight() {
        return rewardHeightPx;
    }

    @Override
    public boolean shouldShowReward() {
        // Checks run in order, and the first failing one hides the card: global ad switch, reader
        // mode, VIP, config, flip mode, height, start chapter, interval, completion, daily cap.
        if (AppConfigCache.getInstance().isAdClosed()) {
            if (AdManager.DebugConfig.debugEnabled)
                YYLog.logD("chapterEndTask", "提现  全局广告屏蔽打开,不满足展示条件，返回");
            return false;
        }
        if (AppConfigHolder.instance.getReaderMode() == 4) {
            return false;
        }
        if (AppPrefDao.isVipActive()) {
            return false;
        }
        // 缓存的配置
        if (config == null || config.payCallback == null) {
            YYLog.logD("chapterEndTask", "提现  param或withDrawCfg为空,不满足展示条件，返回");
            return false;
        }
        //上下翻页，不显示
        if (config.flipMode == 4) {
            YYLog.logD("chapterEndTask", "提现  翻页模式为上下翻页，返回");
            return false;
        }
        // 初始化间隔锚点
        if (!anchorSet) {
            anchorSet = true;
            // Setting the anchor to minus interval lets the first eligible chapter pass: interval
            // 3 gives anchor -3, so chapter 1 gives 1 - (-3) = 4 > 3 and shows, while chapter 0
            // gives 3 and is skipped.
            lastExposedChapter = -config.payCallback.interval;
        }
        YYLog.logD("chapterEndTask", "提现  当前有效章节数：" + config.chapterOrdinal());
        // 1. 若不够最小展示高度，跳过
        int requiredHeight = getSmallMargin() + getRewardHeight() + getMediumMargin();
        if (config.progress < requiredHeight) {
            YYLog.logD("chapterEndTask", "提现  剩余高度不满足展示，剩余高度：" + config.progress + "  需要高度：" + requiredHeight);
            return false;
        }
        // 已曝光过的页面直接展示
        if (exposedPages.containsKey(config.chapterId)) {
            return true;
        }
        // 3. 起始章节判定
        if (config.chapterOrdinal() < config.payCallback.startChapter) {
            YYLog.logD("chapterEndTask", String.format("提现  起始章节不满足展示条件,当前章节：%s 配置章节：%s", config.chapterOrdinal(), config.payCallback.startChapter));
            return false;
        }
        // 间隔判定
        if (skippedChapters.containsKey(config.chapterId)) {
            // 已经被跳过，不再处理
            return false;
        }
        // lastExposedChapter changes only in reportEntryExposure. If the last exposure was chapter
        // 5 with interval 3, chapters 6 to 8 are skipped and 9 is shown. A skipped chapter id
        // stays hidden for the life of this object.
        if (config.chapterOrdinal() - lastExposedChapter <= config.payCallback.interval) {
            YYLog.logD("chapterEndTask", String.format("提现  间隔章不满足展示条件,已看有效章节：%s 配置间隔：%s", (config.chapterOrdinal() - lastExposedChapter), config.payCallback.interval));
            skippedChapters.put(config.chapterId, config.chapterId);
            return false;
        }
        // 4. 三次都观看且提现成功，不再展示
        if (RewardWithdrawUtil.allEqualThree(localData.itemStatus)) {
            YYLog.logD("chapterEndTask", "提现  三次视频都已经观看且提现成功，返回");
            return false;
        }
        // 5. 每日最大曝光次数：小于0不展示，等于0不限制
        int max = config.payCallback.maxExposure;
        if (max < 0) {
            if (AdManager.DebugConfig.debugEnabled) {
                YYLog.logD("chapterEndTask", "提现  配置没有次数：" + config.payCallback.maxExposure);
            }
            return false;
        }
        if (AdManager.DebugConfig.debugEnabled) {
            YYLog.logD("chapterEndTask", String.format("提现  今日已曝光次数：%s 配置最大曝光次数：%s", localData.exposedCount, config.payCallback.maxExposure));
        }
        if (max > 0 && localData.exposedCount >= max) {
            if (AdManager.DebugConfig.debugEnabled) {
                YYLog.logD("chapterEndTask", "提现  今日已曝光次数达到配置次数：" + config.payCallback.maxExposure);
            }
            return false;
        }
        YYLog.logD("chapterEndTask", "提现  满足提现展示条件,去展示");
        return true;

    }

    @Override
    public void resetIfNewDay() {
        // Compares the stored date with today's yyyy-MM-dd; any difference, including an earlier
        // or later date, starts a fresh state.
        String today = YYUtils.getCurrDate("yyyy-MM-dd");
        if (!TextUtils.equals(localData.date, today)) {
            localData = WithdrawLocalData.newState();
            RewardWithdrawUtil.saveLocalDataAsync(localData);
            if (AdManager.DebugConfig.debugEnabled) {
                YYLog.logE("chapterEndTask", "提现  已跨天，重置本地数据并保存：" + new Gson().toJson(localData));
            }
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onLoginStateChanged() {
        super.onLoginStateChanged();
        // Only a login started from this card retries; onResume clears the flag.
        if (!loginRequested) return;
        YYLog.logD("chapterEndTask", "提现  登录成功，重新检测登录状态及绑定状态");
        RewardWithdrawUtil.saveLocalDataAsync(localData);
        // Retries with the trigger type and item stored at the time of the tap.
        startWithdraw(withdrawFlowPending, pendingIndex);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks so the timer no longer writes to the view after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        YYLog.logD("chapterEndTask", "提现  read activity 暂停，去保存下数据!!");
        // Persists counters such as exposedCount that reportEntryExposure changes without saving.
        RewardWithdrawUtil.saveLocalDataAsync(localData);
    }

    @Override
    public void onResume() {
        super.onResume();
        YYLog.logD("chapterEndTask", "提现  read activity 恢复!!");
        loginRequested = false;
    }

    @Override
    public void refreshView() {
        // 各条目状态更新
        withdrawView.updateItemStates(getItemStates());
        applyColors(config.themeMode, config.textColor, config.themeVariant, config.themeNight);
        boolean allAtLeastTwo = RewardWithdrawUtil.allAtLeastTwo(localData.itemStatus);
        // 冷却倒计时或者 全领完后提示文本
        if (isCooldownExpired() || allAtLeastTwo) {
            if (allAtLeastTwo) {
                // Forces the final tip; the changed tipsIndex is persisted by the next save.
                localData.tipsIndex = tipTexts.length - 1;
            }
            // Caps the index, since markRewarded can raise tipsIndex past 3; a value of 5 shows
            // entry 3.
            int index = Math.min(localData.tipsIndex, tipTexts.length - 1);
            withdrawView.setRewardTips(tipTexts[index]);
        } else {
            // With cooldownSeconds 300 and 120 s since the last success, remaining is 300000 -
            // 120000 = 180000 ms.
            long remaining = (long) config.payCallback.cooldownSeconds * 1000 - (System.currentTimeMillis() - localData.lastSucceedTime);
            startTipCountdown(remaining);
        }
        // Every refresh reports exposure, but reportEntryExposure counts each chapter id once.
        reportEntryExposure();
    }

    @Override
    public void applyColors(int mode, int textA, int textB, boolean isNight) {
        if (withdrawView != null) {
            // textB is used by default; the highlight below applies only when the cooldown is over
            // and the final tip is not showing, with one colour at night, one for mode 5 and one
            // otherwise.
            int tipsColor = textB;
            if (isCooldownExpired() && localData.tipsIndex != tipTexts.length - 1) {
                // 冷却结束且未全部领完时使用高亮色
                tipsColor = isNight ? 0xFF712903 : mode == 5 ? 0xFFBF4E12 : 0xFFF26F2A;
            }
            withdrawView.setColors(mode, textB, tipsColor, isNight);
        }
    }

}
