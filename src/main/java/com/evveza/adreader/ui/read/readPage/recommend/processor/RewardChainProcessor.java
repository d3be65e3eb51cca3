/*
 * Decides whether to show an end-of-chapter reward tip or text link and handles it once shown.
 * shouldShow runs a chain of gates, draws one link type by weighted random choice from the
 * exchange config, and keeps the result in rewardType and in typeCache, keyed by chapterId.
 * refreshView and updateTipStyle then read rewardType to pick the reward-tip view or the text
 * view, set icons and colors, and log show events. Tapping the reward tip builds an ad handler
 * through createRewardHandler, whose callbacks log events and save when the ad-free window ends.
 * Tapping the text link opens a dialog or posts a ReadEvent, depending on the type. onCreateView
 * must run before any method that touches the two view fields.
 */
package com.evveza.adreader.ui.read.readPage.recommend.processor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import app.ad.AdKvStore;
import adbase.Ad;
import ad.reward.AdCallbackDispatcher;
import callback.RewardCallback;
import config.DataBaseUpConf;
import app.store.AppConfigHolder;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.ReadEvent;
import com.evveza.adreader.ui.read.CoinExchangeDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYLog;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConf;
import com.evveza.data.conf.SignDialogRecord;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import com.evveza.sea.ad.reader.handle.reward.RewardHandler;
import com.evveza.sea.ad.reader.view.RewardTipView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 章末奖励文字链推荐处理器
 */
public class RewardChainProcessor extends BaseRecommendProcessor {

    /** 分隔线、提示gap */
    final int gapTop = (int) ScreenUtils.dpToPx(AdSdk.getContext(), 10);
    /** 提示gap */
    final int gapBottom = (int) ScreenUtils.dpToPx(AdSdk.getContext(), 10);
    /** 提示高度 */
    final int tipHeight = (int) ScreenUtils.dpToPx(AdSdk.getContext(), 80);
    /**
     * Used only for the weighted draw in shouldShow.
     */
    private Random random = new Random();

    /**
     * Both views are set in onCreateView, and refreshView makes at most one of them visible,
     * depending on rewardType.
     */
    private RewardTipView rewardTipView;
    private TextView tipTextView;
    /**
     * Holds a deadline, not the last click time. An accepted click sets it to now plus 2000 ms,
     * and both click handlers ignore taps until the clock passes it. Because the two handlers
     * share it, a tap on either view blocks the other for two seconds.
     */
    private long lastClickTime = 0;

    // 缓存等状态变量
    private int rewardType = 0;
    /**
     * Last theme received by onThemeChanged. updateTipStyle uses the brown set for 5, the night
     * set for 6 and the normal set for anything else.
     */
    private int themeMode = 0;
    // 按章节缓存已选中的文字链类型
    HashMap<Integer, Integer> typeCache = new HashMap<>();

    /**
     * Builds a new RewardAdHandler for the current book and chapter, passing the value 14 and an
     * empty string. It attaches the callbacks, stores the handler in rewardHandler so the
     * lifecycle methods can reach it, and returns it cast to RewardHandler.
     */
    public RewardHandler createRewardHandler() {
        rewardHandler = new RewardAdHandler(14, config.bookId, config.chapterId, "");
        rewardHandler.setCallback(new RewardCallback() {
            @Override
            public void onAdPreload() {
                AdCallbackDispatcher.dispatchPreload(this);
            }

            @Override
            public void onAdShow(Ad ad) {
                AdCallbackDispatcher.onRewardGranted(this, ad);
            }

            @Override
            public void onAdHide() {
                // Logs the hide event only while an active fault-tolerant record exists. onReward
                // and onTipClick use the same guard.
                if (AdKvStore.getActiveFaultTolerantRecord() != null) {
                    BiStoreEngine.getInstance().addBiData("12-3-23", "show", new HashMap<>());
                }
            }

            @Override
            public void onAdClose(boolean isEnd, boolean isError) {
                // The hint is shown on every close, but the page refresh below runs only when
                // isEnd is true.
                AdCallbackDispatcher.showRewardHint(this, isEnd, isError);
                if (!isEnd) {
                    return;
                }
                // Requires the host view's context to be a ReadActivity. Any other context makes
                // the cast throw.
                ReadActivity bActivity = (ReadActivity) hostView.getContext();
                if (bActivity == null) {
                    return;
                }

                // Removes the read-page ad first, then runs the activity's resume logic so it
                // reacts after the ad.
                bActivity.removeReadPageAd();
                bActivity.onResume();
            }

            @Override
            public void onReward(Context activity, AdRequest2 request) {
                // Reads the record once, so the logged ext values and the saved time all come from
                // the same freeTime.
                DataBaseUpConf activeFaultTolerantRecord = AdKvStore.getActiveFaultTolerantRecord();
                if (activeFaultTolerantRecord != null) {

                    // Both values come from calcDuration and calcEndTime. For example, freeTime 2
                    // gives a duration of 7,200,000 ms and an end time of now plus 7,200,000. Each
                    // call reads the clock separately, so the values can differ by a few
                    // milliseconds.
                    Map<String, String> ext = new HashMap<String, String>() {{
                        put("duration", calcDuration(activeFaultTolerantRecord)+"");
                        put("endTime", calcEndTime(activeFaultTolerantRecord)+"");
                    }};

                    Map<String, Object> stringStringMap = BiStoreEngine.getInstance().buildQueryMap(0, "", ext);
                    BiStoreEngine.getInstance().addBiData("12-3-24", "show", stringStringMap);

                    // Runs after the log is written and computes the end time again with the same
                    // rule as calcEndTime.
                    saveRewardTime(activeFaultTolerantRecord);

                }
            }

            @Override
            public void onError(int code, String message) {}
        });

        return (RewardHandler) rewardHandler;
    }

    /**
     * Treats freeTime as hours. A positive value saves now plus that many hours, so 3 saves now +
     * 10,800,000 ms. Zero or a negative value saves the end of today. The 1000L literal makes the
     * product long arithmetic.
     */
    private void saveRewardTime(DataBaseUpConf activeFaultTolerantRecord) {
        if (activeFaultTolerantRecord.freeTime > 0) {
            AdKvStore.saveRewardVideoViewTime(activeFaultTolerantRecord.freeTime * (60 * 60 * 1000L) + System.currentTimeMillis());
        } else {
            AdKvStore.saveRewardVideoViewTime(AppUtils.TimeHelper.getTodayEndMillis());
        }
    }

    /**
     * Same rule as saveRewardTime, but returns the timestamp instead of storing it.
     */
    private long calcEndTime(DataBaseUpConf activeFaultTolerantRecord) {
        if (activeFaultTolerantRecord.freeTime > 0) {
            return activeFaultTolerantRecord.freeTime * (60 * 60 * 1000L) + System.currentTimeMillis();
        } else {
            return AppUtils.TimeHelper.getTodayEndMillis();
        }
    }

    /**
     * A positive freeTime gives its hours in milliseconds. Otherwise it gives the time left until
     * the end of today: if that is six hours away, the result is about 21,600,000.
     */
    private long calcDuration(DataBaseUpConf activeFaultTolerantRecord) {
        if (activeFaultTolerantRecord.freeTime > 0) {
            return activeFaultTolerantRecord.freeTime * (60 * 60 * 1000L);
        } else {
            return AppUtils.TimeHelper.getTodayEndMillis() - System.currentTimeMillis();
        }
    }

    /**
     * A null view counts as not visible, so onThemeChanged skips recoloring a tip that is missing
     * or hidden.
     */
    private boolean isViewVisible(View view) {
        if (view == null) {
            return false;
        }
        return view.getVisibility() == View.VISIBLE;
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with a null parent, so the root's layout params from XML are not applied;
        // container is not used.
        View hostViewTemp = inflater.inflate(R.layout.yyad_reward_tips_view, null);
        rewardTipView = hostViewTemp.findViewById(R.id.yyad_reward_tips);
        // Only the reward tip gets a fixed listener here. refreshView sets the text view's
        // listener each time, bound to the chosen link.
        rewardTipView.setOnClickListener(this::onTipClick);
        tipTextView = hostViewTemp.findViewById(R.id.tv_content);
        return hostViewTemp;
    }

    /**
     * The two paddings and this height add up to 100 dp. shouldShow checks that sum against the
     * space left on the page.
     */
    @Override
    public int getBottomPadding() {
        return gapBottom;
    }

    @Override
    public int getContentHeight() {
        return tipHeight;
    }

    @Override
    public int getTopPadding() {
        return gapTop;
    }

    /**
     * Returns false at the first gate that fails. The cheap global and page checks run before the
     * draw, and the type 4 checks run after it. On true, rewardType holds the chosen type for
     * refreshView.
     */
    @Override
    public boolean shouldShow() {

        // 全局配置关闭广告
        if (AppConfigCache.getInstance().isAdClosed()) {
            YYLog.logD("reward_chain", "全局广告屏蔽打开,不满足展示条件，不展示");
            return false;
        }

        //------------------ 一级条件 -------------------------
        if (AppConfigHolder.instance.getCurrentMode() == 4) {
            return false;
        }

        if (config.ready) {
            YYLog.logD("reward_chain", "用户是VIP，不展示");
            return false;
        }
        if (config.paid) {
            YYLog.logD("reward_chain", "当前章节为付费章节，不展示");
            return false;
        }
        if (config.flipMode == 4) {
            YYLog.logD("reward_chain", "上下翻页模式，不展示");
            return false;
        }
        // The page must have at least top + content + bottom left in progress. At a density of 3
        // that is 30 + 240 + 30 = 300 px, so 299 hides the link.
        if (config.progress < (getTopPadding() + getContentHeight() + getBottomPadding())) {
            YYLog.logD("reward_chain", "剩余高度不满足展示，剩余高度：" + config.progress + "  需要高度：" + (getTopPadding() + getContentHeight() + getBottomPadding()));
            return false;
        }

        //------------------ 二级级条件 -------------------------
        // 下次章末商业化的时间戳
        if (config.timestamp > System.currentTimeMillis()) {
            // A config.timestamp still in the future hides the link until that moment passes.
            YYLog.logD("reward_chain", "未达到下次展示章末商业化的时间，不展示");
            return false;
        }

        // 失败条件
        if (!AdSdk.isInTimeWindow(config.bookId, config.chapterId)) {
            return false;
        }

        // 读取不同文字链数据
        if (ReadStateManager.getInstance().getExchangeChange() == null || ReadStateManager.getInstance().getExchangeChange().getTextLinkList() == null || ReadStateManager.getInstance().getExchangeChange().getTextLinkList().size() <= 0) {
            // A missing exchange config, a missing list or an empty list each end here.
            YYLog.logD("reward_chain", "没有权重配置，不展示");
            return false;
        }
        // adjustExposeRatios below changes weights in place on the beans in this list, and
        // findTextLink later reads entries from the same source.
        List<CoinExcChangeBean.TextLinkBean> textLinkList = ReadStateManager.getInstance().getExchangeChange().getTextLinkList();


        // After the user signs today, the sign link's weight moves to the coin link, so the sign
        // link is no longer drawn.
        boolean isAdded = SignDialogRecord.isSignedToday(AppPrefDao.getUserId());

        if (isAdded) {
            adjustExposeRatios(textLinkList);
        }

        // 2. 汇总总权重
        int totalExposeRatio = sumExposeRatio(textLinkList);
        // Besides meaning nothing can be drawn, a positive total is required here, because
        // Random.nextInt throws for a bound of zero or less.
        if (totalExposeRatio <= 0) {
            YYLog.logD("reward_chain", "总权重小于0，不展示");
            return false;
        }

        // The pick is cached per config.chapterId. Repeated shouldShow calls for the same key
        // then keep the same link instead of drawing again. The cache is filled only after a
        // nonzero type has been chosen.
        if (typeCache.containsKey(config.chapterId)) {
            // A cached type is reused even if the weights have changed since it was drawn, for
            // example after the user signs in.
            rewardType = typeCache.get(config.chapterId);
        } else {
            // 3. 生成随机数（在1到总权重之间）
            int randomValue = random.nextInt(totalExposeRatio) + 1; // nextInt(n)返回0~n-1，所以+1
            YYLog.logD("reward_chain", "当前随机值 --- " + randomValue);
            // Example: with weights type1 30, type2 20, type4 50, the total is 100. A draw of 30
            // picks type 1, 45 picks type 2 (30 < 45 ≤ 50), and 51 picks type 4.
            int accumulated = 0;

            for (int i = 0; i < textLinkList.size(); i++) {
                CoinExcChangeBean.TextLinkBean textLinkBean = textLinkList.get(i);
                // Null entries are skipped here, just as sumExposeRatio skips them, so the walk
                // covers the same total that bounds the draw.
                if (textLinkBean == null) {
                    continue;
                }
                // 4. 累加权重并检查随机数是否落在该区间
                accumulated += textLinkBean.getExposeRatio();
                // An entry with weight 0 leaves accumulated unchanged, so it can never be the
                // first entry to reach the drawn value.
                if (accumulated >= randomValue) {
                    rewardType = textLinkBean.getType();
                    break;
                }
            }
        }


        // 安全检查
        if (rewardType == 0) {
            // Returns before caching, so the next call for this chapter draws again.
            YYLog.logD("reward_chain", "没有找到相应权重的数据，不展示");
            return false;
        }
        // The cache is written before the type 4 checks. A chapter that drew type 4 and fails
        // those checks keeps type 4 on later calls, and keeps being hidden.
        typeCache.put(config.chapterId, rewardType);

        YYLog.logD("reward_chain", "当前类型 -- " + rewardType);

        // Only the ad type has extra gates: the night flag, the controller's configured and
        // available checks for the value 14, and a start limit.
        if (rewardType == 4) {
            if (config.night) {
                YYLog.logD("reward_chain", "没有广告配置，不展示");
                return false;
            }
            if (!RewardPopController.getInstance().isConfigured(14)) {
                YYLog.logD("reward_chain", "没有激励视频配置，不展示");
                return false;
            }

            if (!RewardPopController.getInstance().isAvailable(14)) {
                YYLog.logD("reward_chain", "没有免广告剩余次数，不展示");
                return false;
            }

            // Compares config.chapterId minus config.bookId with startLimit's value. A smaller
            // difference hides the link.
            if (config.chapterId - config.bookId < config.startLimit.getValue()) {
                YYLog.logD("reward_chain", "不满足起始章节，不展示");
                return false;
            }
        }

        YYLog.logD("reward_chain", "章末文字链满足展示条件。。。");

        return true;
    }

    /**
     * Checks the network before the debounce, so an offline tap shows a toast but leaves
     * lastClickTime unchanged. An accepted tap builds a fresh handler and gives it the Activity
     * taken from the tapped view's context.
     */
    private void onTipClick(View v) {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(rewardTipView.getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        if (System.currentTimeMillis() > lastClickTime) {
            BiStoreEngine.getInstance().addBiData("12-17-1", "click", new HashMap<>());
            createRewardHandler();
            rewardHandler.setActivity((Activity) v.getContext());
            lastClickTime = System.currentTimeMillis() + 2000;
            if (AdKvStore.getActiveFaultTolerantRecord() != null) {
                BiStoreEngine.getInstance().addBiData("12-3-22", "click", new HashMap<>());
            }
        }
    }

    /**
     * Branches on the rewardType field rather than on textLink's own type. Type 4, or any unlisted
     * type, only moves the debounce deadline. Types 1 and 2 open the coin exchange dialog, type 3
     * opens the ignore-ad dialog, and type 5 logs an event and posts ReadEvent(1).
     */
    private void onTextLinkClick(CoinExcChangeBean.TextLinkBean textLink, View v) {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(rewardTipView.getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        if (System.currentTimeMillis() > lastClickTime) {
            lastClickTime = System.currentTimeMillis() + 2000;
            ReadActivity bActivity = (ReadActivity) hostView.getContext();
            if (rewardType == 1) {
                BiStoreEngine.getInstance().addBiData("12-51-1", "click", new HashMap<>());
                CoinExchangeDialog dialog = CoinExchangeDialog.newInstance(1, "12-51-1");
                dialog.show(bActivity.getSupportFragmentManager(), "dlg_coin_exc");
            } else if (rewardType == 2) {
                BiStoreEngine.getInstance().addBiData("12-51-2", "click", new HashMap<>());
                CoinExchangeDialog dialog = CoinExchangeDialog.newInstance(2, "12-51-2");
                dialog.show(bActivity.getSupportFragmentManager(), "dlg_coin_exc");
            } else if (rewardType == 3) {
                BiStoreEngine.getInstance().addBiData("12-51-3", "click", new HashMap<>());
                // Falls back to book id 0 when config is null.
                IgnoreAdDialog dialog = IgnoreAdDialog.newInstance(3, 3, config != null ? config.bookId:0);
                dialog.show(bActivity.getSupportFragmentManager(), "goldignoread");
            } else if (rewardType == 5) {

                // The description is lowercased before matching, so "VIP" also matches. For
                // example, "领取VIP" sends award 1. An empty description sends no award key at all.
                String description = textLink.getDescription();

                Map<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(description)) {
                    description = description.toLowerCase();
                    if (description.contains("vip")) {
                        map.put("award", "1");
                    } else if (description.contains("免广告")) {
                        map.put("award", "2");
                    } else {
                        map.put("award", "0");
                    }
                }

                // This local config shadows the inherited config field inside this branch only.
                SignConf config = MultiConfigHub.instance.getConfig(SignConf.class);
                map.put("id", config.getCofId());

                Map<String, Object> stringStringMap = BiStoreEngine.getInstance().buildQueryMap(0, "", map);
                BiStoreEngine.getInstance().addBiData("12-51-4", "click", stringStringMap);
                EventBus.getDefault().post(new ReadEvent(1));
            }
        }

    }

    /**
     * Records the last index of a type 5 entry and of a type 1 entry. If both exist and the sign
     * weight is positive, the sign weight is added to the coin weight, and the sign weight is then
     * zeroed in every case. Example: coin 30 and sign 20 become 50 and 0, and the total stays 100.
     * With no coin entry, the sign weight is zeroed and the total drops. A second call adds
     * nothing, because the sign weight is already 0.
     */
    private void adjustExposeRatios(List<CoinExcChangeBean.TextLinkBean> textLinkList) {
        int signIndex = -1;
        int coinIndex = -1;

        for (int i = 0; i < textLinkList.size(); i++) {
            CoinExcChangeBean.TextLinkBean textLinkBean = textLinkList.get(i);
            if (textLinkBean.getType() == 5) {
                signIndex = i;
            } else if (textLinkBean.getType() == 1) {
                coinIndex = i;
            }
        }

        if (signIndex >= 0 && coinIndex >= 0) {
            if (textLinkList.get(signIndex).getExposeRatio() > 0) {
                int coinExposeRatio = textLinkList.get(coinIndex).getExposeRatio();
                int signExposeRatio = textLinkList.get(signIndex).getExposeRatio();
                textLinkList.get(coinIndex).setExposeRatio(coinExposeRatio + signExposeRatio);
            }
        }
        if (signIndex >= 0) {
            textLinkList.get(signIndex).setExposeRatio(0);
        }
    }

    /**
     * Skips null entries; an empty list gives 0, which makes shouldShow return false.
     */
    private int sumExposeRatio(List<CoinExcChangeBean.TextLinkBean> textLinkList) {
        int sum = 0;
        for (CoinExcChangeBean.TextLinkBean textLinkBean : textLinkList) {
            if (textLinkBean == null) {
                continue;
            }
            sum = sum + textLinkBean.getExposeRatio();
        }
        return sum;
    }

    @Override
    public void onShow() {
        // 如果准备好直接展示
        if (isReadyToShow()) {
            showTip();
        }
    }

    @Override
    public void onHide() {
    }

    /**
     * Destroys the current ad handler after the base class's recycle step, if one was created.
     */
    @Override
    public void onRecycle() {
        super.onRecycle();
        if (rewardHandler != null) {
            rewardHandler.destroy();
        }
    }

    @Override
    public void onResume() {
        // Forwards resume to the handler only if a tip tap has created one.
        super.onResume();
        if (rewardHandler != null) {
            rewardHandler.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rewardHandler != null) {
            rewardHandler.destroy();
        }
    }

    /**
     * Releases the reward tip view after the base class's config-change handling.
     */
    @Override
    public void onConfigChanged() {
        super.onConfigChanged();
        if (rewardTipView != null) {
            rewardTipView.release();
        }
    }

    /**
     * Uses the rewardType left by the last shouldShow. It returns early when that is 0 or when the
     * current list has no entry of that type. Otherwise it picks one of three layouts and logs the
     * matching show event.
     */
    @Override
    public void refreshView() {
        if (rewardType == 0) {
            return;
        }

        CoinExcChangeBean.TextLinkBean textLinkTem = findTextLink(rewardType);
        if (textLinkTem == null) {
            return;
        }

        // 广告，使用激励广告视图
        if (rewardType == 4) {
            rewardTipView.setVisibility(View.VISIBLE);
            tipTextView.setVisibility(View.GONE);
            // The controller's daily limit for the value 14 is passed to the tip as leaveCount.
            int leaveCount = RewardPopController.getInstance().getDailyLimit(14);
            rewardTipView.setReward(RewardPopController.getInstance().getRewardInfo(14), leaveCount);
            BiStoreEngine.getInstance().addBiData("12-17-1", "show", new HashMap<>());
        }
        // 签到且今日已签到，隐藏两个视图
        else if (rewardType == 5 && SignDialogRecord.isSignedToday(AppPrefDao.getUserId())) {
            // A type 5 drawn and cached before the user signed can still reach this point. Both
            // views are then hidden and no show event is logged.
            rewardTipView.setVisibility(View.GONE);
            tipTextView.setVisibility(View.GONE);
        }
        // 其他类型，使用文字链视图
        else {
            rewardTipView.setVisibility(View.GONE);
            tipTextView.setVisibility(View.VISIBLE);
            rewardTipView.setVisibility(View.GONE);
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(textLinkTem.getDescription());
            // The listener captures this link. Each refresh replaces it, so a tap always acts on
            // the most recently shown link.
            tipTextView.setOnClickListener(v -> {
                onTextLinkClick(textLinkTem, v);
            });
            updateTipStyle();
            if (rewardType == 1) {
                BiStoreEngine.getInstance().addBiData("12-51-1", "show", new HashMap<>());
            } else if (rewardType == 2) {
                BiStoreEngine.getInstance().addBiData("12-51-2", "show", new HashMap<>());
            } else if (rewardType == 3) {
                BiStoreEngine.getInstance().addBiData("12-51-3", "show", new HashMap<>());
            } else if (rewardType == 5) {

                // Uses the same award rule as onTextLinkClick, so the show and click events for
                // one link carry the same award value.
                String description = textLinkTem.getDescription();

                Map<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(description)) {
                    description = description.toLowerCase();
                    if (description.contains("vip")) {
                        map.put("award", "1");
                    } else if (description.contains("免广告")) {
                        map.put("award", "2");
                    } else {
                        map.put("award", "0");
                    }
                }

                SignConf config = MultiConfigHub.instance.getConfig(SignConf.class);
                map.put("id", config.getCofId());

                Map<String, Object> stringStringMap = BiStoreEngine.getInstance().buildQueryMap(0, "", map);
                BiStoreEngine.getInstance().addBiData("12-51-4", "show", stringStringMap);
            }
        }
    }

    /**
     * Returns the first non-null entry whose type matches, or null if none does. It expects
     * getExchangeChange() to be non-null, which shouldShow checks before any type is chosen.
     */
    private CoinExcChangeBean.TextLinkBean findTextLink(int rewardType) {
        List<CoinExcChangeBean.TextLinkBean> textLinkList = ReadStateManager.getInstance().getExchangeChange().getTextLinkList();
        if (textLinkList != null && textLinkList.size() > 0) {
            for (CoinExcChangeBean.TextLinkBean textLinkBean : textLinkList) {
                if (textLinkBean == null) {
                    continue;
                }
                if (rewardType == textLinkBean.getType()) {
                    return textLinkBean;
                }
            }
        }
        return null;
    }

    @Override
    public void onThemeChanged(int themeMode, int color, int variant, boolean night) {
        // The theme is stored even before the views exist, so a later refreshView styles the text
        // correctly.
        this.themeMode = themeMode;
        if (rewardTipView != null) {
            if (isViewVisible(rewardTipView)) {
                // Color and night mode are applied only to a visible reward tip, but the text
                // style below is updated either way.
                rewardTipView.setColor(color);
                rewardTipView.setNight(night);
            }

            updateTipStyle();
        }
    }

    /**
     * Type 4 matches no icon branch, so icon stays null and the compound drawables are left as
     * they were, though the text color is still set.
     */
    private void updateTipStyle() {
        if (rewardType == 0) {
            return;
        }
        if (tipTextView != null) {
            Drawable icon = null;
            Drawable arrow = null;
            if (themeMode == 5) {
                if (rewardType == 1) {
                    icon = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_mian_brown, null);
                } else if (rewardType == 2) {
                    icon = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_vip_brown, null);
                } else if (rewardType == 3) {
                    icon = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_charge_brown, null);
                } else if (rewardType == 5) {
                    icon = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_sign_brown, null);
                }
                arrow = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_arrow_brown, null);
                tipTextView.setTextColor(tipTextView.getResources().getColor(R.color.color_BC4040));
            } else if (themeMode == 6) {
                if (rewardType == 1) {
                    icon = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_mian_night, null);
                } else if (rewardType == 2) {
                    icon = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_vip_night, null);
                } else if (rewardType == 3) {
                    icon = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_charge_night, null);
                } else if (rewardType == 5) {
                    icon = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_sign_night, null);
                }
                arrow = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_arrow_night, null);
                tipTextView.setTextColor(tipTextView.getResources().getColor(R.color.color_5E2020));
            } else {
                if (rewardType == 1) {
                    icon = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_mian_normal, null);
                } else if (rewardType == 2) {
                    icon = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_vip_normal, null);
                } else if (rewardType == 3) {
                    icon = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_charge_normal, null);
                } else if (rewardType == 5) {
                    icon = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_sign_normal, null);
                }
                arrow = ResourcesCompat.getDrawable(tipTextView.getResources(), R.drawable.icon_text_chain_arrow_normal, null);
                tipTextView.setTextColor(tipTextView.getResources().getColor(R.color.color_text_chain));
            }

            // setCompoundDrawables uses each drawable's bounds as given, so both bounds are set to
            // intrinsic size first. Otherwise the icons would not draw at their natural size.
            if (icon != null && arrow != null) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
                tipTextView.setCompoundDrawables(icon, null, arrow, null);
            }
        }
    }
}
