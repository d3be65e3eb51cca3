/*
 * Shows the paywall overlay for a locked chapter on the listening screen and handles each way to
 * open it. bind chooses one of two panels. When the chapter carries an unlock config, it shows a
 * free-book reward panel. Otherwise it builds a paid panel from the chapter's pay info, which
 * splits into a super-unlock layout and a normal purchase layout. Click handlers start a purchase,
 * a recharge or VIP web page, or a rewarded video, whose callbacks return to this view as its
 * RewardAdListener. When a reward is granted, onReward uses the state saved by the last bind to
 * tell the hosting SpeechActivity2 which chapters to unlock.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.SpeechActivity2;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.handle.reward.RewardVideoHandler;
import com.evveza.unlock.template.ChapterUnlockManager;
import com.evveza.unlock.view.logic.base.UnlockChapterCfg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import ad.core.RewardAdView;
import ad.reward.AdCallbackDispatcher;
import ad.reward.RewardAdListener;
import app.buy.BuyFlowHelper;

public class SpeechPayingView extends ConstraintLayout implements RewardAdListener {
    TextView titleView;
    TextView promptView;
    /**
     * Pay info of the chapter last passed to bindPayInfo. It is not cleared on the free-book path,
     * so onReward checks unlockInfo before it.
     */
    DLChapterPayInfo payInfo;
    View priceContainer;
    View subscribeView;
    View normalPayWrapper;
    View superUnlockWrapper;
    /**
     * Auto-buy flag. bindPayInfo resets it to true, the subscribe row toggles it, and it is passed
     * to BuyFlowHelper.buy or appended as auto_buy to recharge URLs.
     */
    final boolean[] autoBuyChecked = {true};
    Context context;
    ScreenAdView.ScreenTouchListener touchEventListener;

    /**
     * Non-null only while the free-book panel is bound. onReward uses this to pick the free-book
     * unlock branch.
     */
    UnlockChapterCfg unlockInfo;
    /**
     * Chapter and book ids saved by the free-book bind. onReward uses them after the ad finishes,
     * when the ChapterContent2 is no longer at hand.
     */
    int chapterId;
    int bookId;
    
    // 免费书解锁UI
    View freeBookGroup;
    TextView freeBookRewardTip;

    public SpeechPayingView(Context context) {
        // Delegates to the two-argument constructor, so this path also inflates the layout and
        // looks up the child views.
        this(context, null);
    }

    /**
     * Clicking the header background hides the whole overlay. It only changes visibility, so a
     * later bind shows it again.
     */
    private void hideSelf(View view) {
        setVisibility(View.GONE);
    }

    /**
     * Registered as the root click listener so the view is clickable. Taps on empty parts of the
     * panel are then consumed and do not reach views behind it.
     */
    private static void onEmptyClick(View view) {
        // content area intercepts clicks
    }

    /**
     * 看视频解锁视频广告bi
     */
    private void watchVideoToUnlock(Map<String, Object> map, Context context, ChapterContent2 chapterContent, View view) {
        // The click event is logged before the ad is requested. Request type 19 with an unlock URL
        // as extra data is the same request startVideoAd makes. Results arrive through onAdClose
        // and onReward on this view.
        BiStoreEngine.getInstance().addBiData("12-12-1", "click", map);
        String extraEvent = AppUtils.buildUnlockUrl(context, chapterContent.getBookId(), chapterContent.getChapterId());
        RewardVideoHandler rewardAd = new RewardVideoHandler(19, chapterContent.getBookId(), chapterContent.getChapterId(), extraEvent);
        rewardAd.setCallback(SpeechPayingView.this);
        rewardAd.load((Activity)getContext());
    }

    private void buyVip(Map<String, Object> map, Context context, View view) {
        // Taps that come in quick succession are ignored. This keeps a second web page or a
        // duplicate click event from being recorded.
        if (ClickUtil.isFastDoubleClick())
            return;
        BiStoreEngine.getInstance().addBiData("12-13-1", "click", map);

        try {
            String s = payInfo.getVipUrl();
            // Falls back to the app-config VIP URL when the chapter gives none. "?" is appended
            // only if absent, and recharge_and_buy=1 only if not already present, so an
            // already-tagged URL passes unchanged. If neither source provides a URL, the contains
            // call throws and the catch below just prints it.
            if (TextUtils.isEmpty(s)) {
                s = AppConfigCache.getInstance().getVipUrl();
            }
            if (!s.contains("?")) {
                s += "?";
            }
            if (!s.contains("recharge_and_buy=1")) {
                s += "&recharge_and_buy=1";
            }
            ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", s,
                    "12-13-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyChapterSuper(ChapterContent2 chapterContent, Context context, Map<String, Object> map, View view) {
        // Decided at click time. If the balance covers the price (for example 50 against 30), the
        // purchase goes straight through BuyFlowHelper, which needs the context to implement
        // BuyFlowCallback. Otherwise (for example 20 against 30) a recharge page opens, carrying
        // the current auto-buy choice.
        if (chapterContent.getPayInfo().getBalance() >= chapterContent.getPayInfo().getPrice()) {//buy chapter
            ChapterApi.instance().setInBuyView(true);

            BuyFlowHelper.setup(2, (BuyFlowHelper.BuyFlowCallback) context);
            BuyFlowHelper.buy(context, autoBuyChecked[0]);

            BiStoreEngine.getInstance().addBiData("12-15-3", "click", map);
        } else {
            String chargeUrl = payInfo.getRechargeUrl();
            chargeUrl = chargeUrl + "&auto_buy="+autoBuyChecked[0];

            ChapterApi.instance().startRechargeWebView(context, 2,
                    "充值", chargeUrl, "12-14-1");
            BiStoreEngine.getInstance().addBiData("12-14-1", "click", map);
        }
    }

    /**
     * Same flow as buyChapterSuper, differing only in the event codes for the normal purchase
     * layout.
     */
    private void buyChapterNormal(ChapterContent2 chapterContent, Context context, Map<String, Object> map, View view) {
        if (chapterContent.getPayInfo().getBalance() >= chapterContent.getPayInfo().getPrice()) {//buy chapter
            ChapterApi.instance().setInBuyView(true);

            BuyFlowHelper.setup(2, (BuyFlowHelper.BuyFlowCallback) context);
            BuyFlowHelper.buy(context, autoBuyChecked[0]);

            BiStoreEngine.getInstance().addBiData("12-15-9", "click", map);
        } else {
            String chargeUrl = payInfo.getRechargeUrl();
            chargeUrl = chargeUrl + "&auto_buy="+autoBuyChecked[0];

            ChapterApi.instance().startRechargeWebView(context, 2,
                    "充值", chargeUrl, "12-15-8");
            BiStoreEngine.getInstance().addBiData("12-15-8", "click", map);
        }
    }

    private void toggleAutoBuy(Map<String, Object> map, ImageView autoBuyIcon, View view) {
        // Flips the shared flag, then logs a code that depends on the new state and on whether the
        // super-unlock layout is showing, and swaps the checkbox icon to match.
        autoBuyChecked[0] = !autoBuyChecked[0];
        if (autoBuyChecked[0]) {
            if (payInfo.getIsSuperUnlock() == 1) {
                BiStoreEngine.getInstance().addBiData("12-15-1", "click", map);
            } else {
                BiStoreEngine.getInstance().addBiData("12-15-11", "click", map);
            }
            autoBuyIcon.setImageResource(R.drawable.vector_checkbox_sel);
        } else {
            if (payInfo.getIsSuperUnlock() == 1) {
                BiStoreEngine.getInstance().addBiData("12-15-4", "click", map);
            } else {
                BiStoreEngine.getInstance().addBiData("12-15-10", "click", map);
            }
            autoBuyIcon.setImageResource(R.drawable.vector_checkbox_nor);
        }
    }

    /**
     * Video request for the normal layout's watch-video row. Unlike watchVideoToUnlock, it logs no
     * click event.
     */
    private void startVideoAd(Context context, ChapterContent2 chapterContent, View view) {
        String extraEvent = AppUtils.buildUnlockUrl(context, chapterContent.getBookId(), chapterContent.getChapterId());
        RewardVideoHandler rewardAd = new RewardVideoHandler(19, chapterContent.getBookId(), chapterContent.getChapterId(), extraEvent);
        rewardAd.setCallback(SpeechPayingView.this);
        rewardAd.load((Activity)getContext());
    }

    private void openVipOnUi(Context context, Map<String, Object> map, View view) {
        // The recharge page is started through the UI-thread handler rather than directly inside
        // the click callback.
        YYHandler.getInstance().runOnUi(() -> {
            startVipRecharge(context, map);
        });
    }

    /**
     * Builds the VIP URL with the same fallback and tag rules as buyVip, but records the event as
     * 12-15-7, the code of the normal layout's VIP row.
     */
    private void startVipRecharge(Context context, Map<String, Object> map) {
        try {
            String s = payInfo.getVipUrl();
            if (TextUtils.isEmpty(s)) {
                s = AppConfigCache.getInstance().getVipUrl();
            }
            if (!s.contains("?")) {
                s += "?";
            }
            if (!s.contains("recharge_and_buy=1")) {
                s += "&recharge_and_buy=1";
            }
            ChapterApi.instance().startRechargeWebView(context, 3, "购买会员",
                    s, "12-15-7");
            BiStoreEngine.getInstance().addBiData("12-15-7", "click", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindPayInfo(Context context, int source, ChapterContent2 chapterContent) {
        this.payInfo = chapterContent.getPayInfo();
        // Every event in this bind shares one map carrying the chapter id. The click listeners
        // below capture this same map together with the current chapterContent, so each bind
        // replaces them.
        Map<String, Object> map = BiStoreEngine.getInstance().buildQueryMap(source, "", new HashMap<String, String>() {
            {
                put("chapterId", "" + chapterContent.getChapterId());
            }
        });
        // A chapter without pay info hides the whole overlay and sets up nothing else, leaving the
        // earlier listeners in place.
        if (payInfo == null) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }
        if (payInfo.getIsSuperUnlock() == 1) {
            BiStoreEngine.getInstance().addBiData("12-15-2", "show", map);
        } else {
            BiStoreEngine.getInstance().addBiData("12-15-5", "show", map);
        }
        String paySum = "本章价格:" + payInfo.getPrice() + "阅币";
        String accountBalance = "余额:" + payInfo.getBalance() + "阅币";
        ((TextView) findViewById(R.id.paying_price)).setText(paySum);
        ((TextView) findViewById(R.id.paying_balance)).setText(accountBalance);
        // A non-positive price hides both the price line and the auto-buy row, since there is
        // nothing to buy.
        if (payInfo.getPrice() <= 0) {
            priceContainer.setVisibility(View.GONE);
        } else {
            priceContainer.setVisibility(View.VISIBLE);
        }
        ImageView autoBuyIcon = findViewById(R.id.iv_select_icon);
        // Each bind starts with auto-buy on, whatever the user chose for the previous chapter.
        autoBuyIcon.setImageResource(R.drawable.vector_checkbox_sel);
        autoBuyChecked[0] = true;

        if (payInfo.getPrice() <= 0) {
            subscribeView.setVisibility(View.GONE);
        } else {
            subscribeView.setVisibility(View.VISIBLE);
        }
        subscribeView.setOnClickListener(view -> {
            toggleAutoBuy(map, autoBuyIcon, view);
        });

        // In super-unlock mode the video button unlocks getUnlockPer chapters. The VIP row appears
        // when the chapter is VIP-free or the price is non-positive. The buy row appears only when
        // the price is positive.
        if (payInfo.getIsSuperUnlock() == 1) {
            BiStoreEngine.getInstance().addBiData("12-12-1", "show", map);
            superUnlockWrapper.setVisibility(View.VISIBLE);
            normalPayWrapper.setVisibility(View.GONE);
            promptView.setText("解锁章节");
            // 解锁方式
            ((TextView)findViewById(R.id.bt_super_watch_video)).setText("完整观看视频，免费解锁" + payInfo.getUnlockPer() + "章节");
            findViewById(R.id.bt_super_watch_video).setOnClickListener(view -> watchVideoToUnlock(map, context, chapterContent, view));

            if (payInfo.getIsVipFree() == 1 || payInfo.getPrice() <= 0) {
                BiStoreEngine.getInstance().addBiData("12-13-1", "show", map);
                findViewById(R.id.ll_super_buying_vip).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_super_buying_vip).setVisibility(View.GONE);
            }
            findViewById(R.id.ll_super_buying_vip).setOnClickListener(view -> buyVip(map, context, view));
            if (payInfo.getPrice() > 0) {
                findViewById(R.id.ll_buying_chapter).setVisibility(View.VISIBLE);
                TextView buyChapterButton = findViewById(R.id.tv_buying_chapter);
                // Button text and show event follow the same balance-against-price test that
                // buyChapterSuper repeats at click time.
                if (chapterContent.getPayInfo().getBalance() >= chapterContent.getPayInfo().getPrice()) {
                    buyChapterButton.setText("订阅本章 >");
                    BiStoreEngine.getInstance().addBiData("12-15-3", "show", map);
                } else {
                    buyChapterButton.setText("充值订阅本章 >");
                    BiStoreEngine.getInstance().addBiData("12-14-1", "show", map);
                }
                buyChapterButton.setOnClickListener(view -> buyChapterSuper(chapterContent, context, map, view));
            } else {
                findViewById(R.id.ll_buying_chapter).setVisibility(View.GONE);
            }
        } else {
            superUnlockWrapper.setVisibility(View.GONE);
            normalPayWrapper.setVisibility(View.VISIBLE);
            promptView.setText("购买本章");

            // Remaining video unlocks, for example 5 total minus 2 used gives 3. The video row is
            // shown only when video unlock is enabled and this is positive, so 0 or a negative
            // result hides it.
            int restTimes = payInfo.getUnlockTotal() - payInfo.getUnlockUsed();
            String watchVideo = "观看视频兑换2章（ 剩余"+ restTimes+"次 ）";
            TextView videoTextView = findViewById(R.id.paying_tv_video);
            if (payInfo.getIsOpenVideo() == 1 && restTimes > 0) {
                findViewById(R.id.paying_ll_video).setVisibility(View.VISIBLE);
                videoTextView.setText(watchVideo);
                BiStoreEngine.getInstance().addBiData("12-15-6", "show", map);
            }  else {
                findViewById(R.id.paying_ll_video).setVisibility(View.GONE);
            }
            TextView buyChapterButton = findViewById(R.id.paying_button);
            if (chapterContent.getPayInfo().getBalance() >= chapterContent.getPayInfo().getPrice()) {
                buyChapterButton.setText("订阅本章");
                BiStoreEngine.getInstance().addBiData("12-15-9", "show", map);
            } else {
                buyChapterButton.setText("充值订阅本章");
                BiStoreEngine.getInstance().addBiData("12-15-8", "show", map);
            }

            // When the VIP row is visible, the video text loses its background. Otherwise it gets
            // the red outline drawable, so the two layouts style that row differently.
            if (payInfo.getIsVipFree() == 1) {
                findViewById(R.id.paying_ll_vip).setVisibility(View.VISIBLE);
                BiStoreEngine.getInstance().addBiData("12-15-7", "show", map);
                try {
                    videoTextView.setBackground(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                findViewById(R.id.paying_ll_vip).setVisibility(View.GONE);
                videoTextView.setBackgroundResource(R.drawable.bg_red_rectangle_line_button_175);
            }
            buyChapterButton.setOnClickListener(view -> buyChapterNormal(chapterContent, context, map, view));
            findViewById(R.id.paying_ll_video).setOnClickListener(view -> startVideoAd(context, chapterContent, view));
            findViewById(R.id.paying_ll_vip).setOnClickListener(view -> openVipOnUi(context, map, view));
        }
    }

    /**
     * Only stores the listener. This view does not read it anywhere.
     */
    public void setTouchEventListener(ScreenAdView.ScreenTouchListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    public SpeechPayingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        // Inflation and child lookup happen here, after the three-argument constructor returns.
        // Constructing through the three-argument form alone leaves these fields null.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.speech_paying, this);
        findViewById(R.id.head_bg_v).setOnClickListener(this::hideSelf);
        titleView = findViewById(R.id.tv_title);
        promptView = findViewById(R.id.paying_prompt);
        this.context = context;
        setOnClickListener(SpeechPayingView::onEmptyClick);
        priceContainer = findViewById(R.id.paying_price_container);
        subscribeView = findViewById(R.id.ll_subscribe);
        normalPayWrapper = findViewById(R.id.rl_normal_pay_wrapper);
        superUnlockWrapper = findViewById(R.id.rl_super_unlock_wrapper);

        // 绑定免费书解锁UI组件
        freeBookGroup = findViewById(R.id.speech_free_book_paying_group);
        freeBookRewardTip = findViewById(R.id.speech_free_book_pay_tip_reward);
        // The free-book VIP button is wired once here instead of in bind, because its handler uses
        // only the config URL and needs no chapter data.
        findViewById(R.id.speech_free_book_vip).setOnClickListener(v -> openVipFromFreeBook(context, v));
    }


    public SpeechPayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    // 绑定数据
    public void bind(int source, ChapterContent2 chapterContent, List<ChapterInfo> chapterList) {
        // The title is set before branching, so both panels show it.
        this.titleView.setText(chapterContent.getTitle());
        // Free-book mode hides all four paid sections explicitly, since a previous paid bind may
        // have made them visible. It also saves the ids that onReward needs.
        if (chapterContent.unlockCfg != null) {
            // 免费书解锁UI
            setVisibility(View.VISIBLE);
            freeBookGroup.setVisibility(View.VISIBLE);
            priceContainer.setVisibility(View.GONE);
            subscribeView.setVisibility(View.GONE);
            normalPayWrapper.setVisibility(View.GONE);
            superUnlockWrapper.setVisibility(View.GONE);

            this.unlockInfo = chapterContent.unlockCfg;
            this.chapterId = chapterContent.getChapterId();
            this.bookId = chapterContent.getBookId();
            bindFreeBookReward(chapterContent, chapterList);
        } else {
            freeBookGroup.setVisibility(View.GONE);
            // Clearing unlockInfo lets onReward fall through to the pay-info branch for paid
            // chapters.
            this.unlockInfo = null;
            bindPayInfo(getContext(), source, chapterContent);
        }
    }

    /**
     * 是否正在显示
     */
    public boolean isShowing() {
        // Reports only this view's own visibility flag, not whether any parent is visible.
        return getVisibility() == VISIBLE;
    }

    /**
     * The load, show and hide callbacks are left empty. The view reacts only to close and reward.
     */
    @Override
    public void onError(int source, String msg) {

    }

    @Override
    public void onAdPreload() {

    }

    @Override
    public void onAdShow(RewardAdView view) {

    }

    @Override
    public void onAdHide() {

    }

    @Override
    public void onAdClose(boolean finish, boolean reward) {
        // The toast is posted instead of shown inline, and appears only when finish is true.
        AdCallbackDispatcher.showRewardHint(this, finish, reward);
        YYHandler.getInstance().weakHandler.post(() -> showUnlockToast(finish));
    }

    @Override
    public void onReward(Context context, AdRequest2 request) {
        if (unlockInfo != null) {
            ChapterUnlockManager.getInstance().recordShown(bookId, chapterId);
            ChapterUnlockManager.getInstance().setReady(true);
            ((SpeechActivity2)
                    this.context).saveSuperUnlockRange(chapterId, unlockInfo.getUnLockCount(), false, unlockInfo.isSingleUnlock());
        } else if (payInfo != null && payInfo.getIsSuperUnlock() == 1) {
            ((SpeechActivity2)
                    this.context).saveSuperUnlockRange(payInfo.getChapterId(), payInfo.getUnlockPer(), true, true);
        }
        ((SpeechActivity2)this.context).buyVideoCompleted();
    }

    /**
     * 绑定免费书激励解锁UI
     */
    @SuppressLint("SetTextI18n")
    private void bindFreeBookReward(ChapterContent2 chapterContent, List<ChapterInfo> chapterList) {
        // 每个章节只打点一次曝光
        if (!reportedChapters.contains(chapterContent.getChapterId())) {
            // reportedChapters belongs to this view instance, so a chapter id logs its two
            // exposure events once per view, however often it is rebound.
            reportedChapters.add(chapterContent.getChapterId());
            BiStoreEngine.getInstance().addBiData("12-15-15", "show", new HashMap<>());
            BiStoreEngine.getInstance().addBiData("12-15-16", "show", new HashMap<>());
        }

        // The chapter index passed here is the style value checked by preloadUnlockAd, where 2
        // suppresses the preload.
        preloadUnlockAd(chapterContent.getBookId(), chapterContent.getChapterId(), chapterContent.unlockCfg.getChapterIndex());

        int unlockCount = countUnlockedChapters(chapterContent, chapterList);
        // The tip shows how many locked chapters one video would unlock, as counted by
        // countUnlockedChapters, not the raw configured count.
        freeBookRewardTip.setText("观看完整视频解锁" + unlockCount + "章节");
        freeBookRewardTip.setOnClickListener(v -> {
            showRewardDialog(chapterContent, v);
        });
    }

    // 已打点曝光的章节
    HashSet<Integer> reportedChapters = new HashSet<>();

    /**
     * 章节曝光时发起激励视频预请求
     * @param bookId
     * @param chapterId
     * @param showChapterRewardStyle 为2时不发起预请求
     */
    private void preloadUnlockAd(int bookId, int chapterId, int showChapterRewardStyle) {
        // Style 2 also clears the ready flag, so a later exposure will not preload until onReward
        // sets it again.
        if (showChapterRewardStyle == 2) {
            YYLog.logD("chapter_unlock", "低价值用户，曝光的时候不再次发起预请求");
            ChapterUnlockManager.getInstance().setReady(false);
            return;
        }

        // Preloads only when the manager is ready and this book and chapter pair has not been
        // shown. Clearing ready and recording the pair first means a rebind of the same chapter,
        // or the next exposure before a reward, does not start another request.
        if (ChapterUnlockManager.getInstance().isReady() && !ChapterUnlockManager.getInstance().isShown(bookId, chapterId)) {
            ChapterUnlockManager.getInstance().setReady(false);
            ChapterUnlockManager.getInstance().recordShown(bookId, chapterId);
            YYLog.logD("chapter_unlock", "章节曝光，再次发起激励视频预请求");
            RewardVideoHandler rewardAd = new RewardVideoHandler(59, bookId, chapterId, "");
            rewardAd.setNoRetry(true);
            rewardAd.show((Activity)getContext());
        }
    }

    private void showRewardDialog(ChapterContent2 chapterContent, View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        BiStoreEngine.getInstance().addBiData("12-15-15", "click", new HashMap<>());
        // Chapter index 2 selects ad type 61, any other value 59, the same type preloadUnlockAd
        // uses.
        int adType = chapterContent.unlockCfg.getChapterIndex() == 2 ? 61 : 59;
        RewardVideoHandler rewardAd = new RewardVideoHandler(adType, chapterContent.getBookId(), chapterContent.getChapterId(), "");
        rewardAd.setProgress(2);
        rewardAd.setCallback(this);
        rewardAd.load((Activity)getContext());
    }

    /**
     * 计算可解锁章节数量：从当前章节开始顺序统计未解锁章节，最多 unLockCount 个
     */
    public int countUnlockedChapters(ChapterContent2 chapterContent, List<ChapterInfo> chapterList) {
        // Worked example: unLockCount 3, IDs 100 to 109, current chapter 104. This gives
        // startIndex 4. If 104 is locked (2 left), 105 is unlocked (skipped), 106 is locked (1
        // left) and 107 is locked (0 left, stop), the result is 3 - 0 = 3. If fewer locked
        // chapters follow, the loop ends early and the result is smaller.
        int remaining = chapterContent.unlockCfg.getUnLockCount();
        // Sorting a copy leaves the caller's list order untouched.
        List<ChapterInfo> sortedList = new ArrayList<>(chapterList);
        Collections.sort(sortedList, (o1, o2) -> compareChapters(o1, o2));

        if (sortedList.size() <= 0) {
            return remaining;
        }
        // The position is computed as an ID offset from the smallest ID, so it matches list
        // positions only when IDs are consecutive. An offset outside the list returns the
        // configured count unchanged.
        int startIndex = chapterContent.getChapterId() - sortedList.get(0).getChapterID();
        if (startIndex >= 0 && startIndex < sortedList.size()) {
            for (int i = startIndex; i < sortedList.size(); i++) {
                int chapterID = sortedList.get(i).getChapterID();
                // Short-circuit evaluation means remaining is decremented only for chapters the
                // manager does not report as unlocked.
                if (!ChapterUnlockManager.getInstance().isUnlocked(chapterContent.getBookId(), chapterID) && --remaining <= 0) {
                    break;
                }
            }
            return chapterContent.unlockCfg.getUnLockCount() - remaining;
        }
        return remaining;
    }

    private void showUnlockToast(boolean success) {
        if (success) {
            ToastUtil.show(getContext(), "观看成功，后续章节已解锁", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 跳转会员充值
     */
    private static void openVipFromFreeBook(Context context, View view) {
        // Uses only the app-config URL. When it is empty, nothing opens and no click event is
        // logged.
        String vipUrl = AppConfigCache.getInstance().getVipUrl();
        if (TextUtils.isEmpty(vipUrl)) {
            return;
        }
        if (!vipUrl.contains("?")) {
            vipUrl += "?";
        }
        if (!vipUrl.contains("recharge_and_buy=1")) {
            vipUrl += "&recharge_and_buy=1";
        }

        BiStoreEngine.getInstance().addBiData("12-15-16", "click", new HashMap<>());
        ChapterApi.instance().startRechargeWebView(context, 3, "购买会员",
                vipUrl, "12-15-16");
    }

    private static int compareChapters(ChapterInfo o1, ChapterInfo o2) {
        // The int IDs are widened to long and compared in ascending order.
        return Long.compare(o1.getChapterID(), o2.getChapterID());
    }

}
