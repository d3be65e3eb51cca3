/*
 * Runs a new-user raffle screen. It loads the raffle config to fill a rotating top banner, the
 * prize view, the rule text and the title. It also decides, from the cached cash-raffle config and
 * locally stored times and counters, which state the action button shows. A tap on the button in
 * state 0 moves it to state 5 and requests a draw result, and the prize animation starts no sooner
 * than 4 s after the request. When the view reports the game finished, the button is recomputed,
 * the view reset and a result dialog shown one second later; failures on the draw path put the
 * button back to state 0. Scrolling fades in the title bar, and onResume applies the night mask.
 */
package com.evveza.adreader.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.newUserRaffle.RaffleConfig;
import com.evveza.adreader.bean.newUserRaffle.RaffleResult;
import com.evveza.adreader.service.api.RaffleApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.adreader.view.NewUserReffle.RaffleButtonView;
import com.evveza.adreader.view.NewUserReffle.RaffleBannerAdapter;
import com.evveza.adreader.view.banner.BannerLayoutManager;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.adreader.view.dlg.NewUserRaffleResultDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.List;

public class NewUserRaffleActivity extends BaseActivity implements View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    private static final String TAG = "NewUserRaffleActivity";

    private RaffleButtonView raffleButton;
    // 屏幕上的抽奖view
    NewUserRaffleView raffleView;
    private ImageView backButton;
    private BannerPager topBannerLayout;
    private RaffleBannerAdapter topBannerAdapter;
    private RelativeLayout topLayout;
    private TextView activityRuleTitle;
    private TextView activityRuleContent;
    private View listMask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_raffle);

        raffleView = findViewById(R.id.raffle_view);
        backButton = findViewById(R.id.iv_back);
        raffleButton = findViewById(R.id.btn_action);
        RelativeLayout recordLayout = findViewById(R.id.rl_raffle_record);
        topBannerLayout = (BannerPager) findViewById(R.id.bp_lines);
        NestedScrollView scrollView = findViewById(R.id.sl_main);
        topLayout = findViewById(R.id.rl_title);
        activityRuleTitle = findViewById(R.id.tv_title);
        activityRuleContent = findViewById(R.id.tv_ruler);
        listMask = findViewById(R.id.list_mask);

        // All three clickable views share onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        raffleButton.setOnClickListener(this);
        recordLayout.setOnClickListener(this);

        scrollView.setOnScrollChangeListener(this);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .autoDarkModeEnable(false)
                .init();

        // The button state comes from cached config and local preferences, so it is set before the
        // network config arrives.
        dealWithPlayButton();
        loadRaffleConfig();
    }

    private void setNavBarColor(int colorId) {
        getWindow().setNavigationBarColor(getResources().getColor(colorId));
    }

    /**
     * A nonzero code, a null parse result or a parse exception leaves the screen unfilled; only a
     * parsed config is rendered, and that is posted to the UI thread.
     */
    private void loadRaffleConfig() {
        RaffleApi.instance().getRaffleConfig(this, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                try {
                    RaffleConfig raffleConfig = AppInfoUtil.toBeanViaJson(response.getData(), RaffleConfig.class);
                    if (raffleConfig == null) {
                        return;
                    }
                    YYHandler.getInstance().runOnUi(() -> renderConfig(raffleConfig));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Builds a new banner adapter on each call and turns on auto-scroll after refreshing
            // it. Rules are joined with a blank line after each one; for example, ["a", "b"]
            // becomes "a\n\nb\n\n", and a null or empty list gives empty text.
            private void renderConfig(RaffleConfig config) {
                topBannerAdapter = new RaffleBannerAdapter(NewUserRaffleActivity.this, config.getTopList());
                topBannerLayout.setLayoutManager(new BannerLayoutManager(NewUserRaffleActivity.this, 1, 1000));
                topBannerLayout.setBannerAdapter(topBannerAdapter);
                topBannerLayout.refreshAdapter();
                topBannerLayout.setAutoRun(true);
                raffleView.bindConfig(config, NewUserRaffleActivity.this);
                StringBuilder ruleBuilder = new StringBuilder();
                List<String> rules = config.getRuleList();
                if (rules != null && rules.size() > 0) {
                    for (int i = 0; i < rules.size(); i++) {
                        ruleBuilder.append(rules.get(i)).append("\n\n");
                    }
                }
                activityRuleContent.setText(ruleBuilder.toString());
                activityRuleTitle.setText(config.getName());
            }

            @Override
            public void onFailure(int error, String msg) {
            }
        });
    }

    /**
     * Checks run in order and each one that decides a state returns early. The BI show event is
     * recorded only when the code reaches the end: inside the day window, no click or draw today,
     * and a draw count from 0 to 6. Any exception is printed and leaves the button unchanged.
     */
    public void dealWithPlayButton() {
        try {
            AppBasicInfo.CashRaffleCfgBean bean = AppConfigCache.getInstance().getCashRaffleConfig();
            if (bean == null) {
                // 拿不到配置不显示任何按钮
                return;
            }

            //需要在6天之内处理
            int activeDuration = AppUtils.TimeUtil.daysSince(bean.getActivateTime());
            String lastDrawTime = bean.getLastDrawTime();
            String lastClickTime = AppPrefDao.getRaffleClickTime();
            // The valid window is day 0 through day 6 since activation, inclusive.
            if (activeDuration > 6 || activeDuration < 0) {
                // 活动无效
                raffleButton.setState(4, 0);
                return;
            }

            // On day 6, a draw or click today ends the activity with state 4 instead of the state
            // 1 used on earlier days.
            if (activeDuration == 6 && ((!TextUtils.isEmpty(lastDrawTime) && AppUtils.TimeUtil.isToday(lastDrawTime))
                    || (!TextUtils.isEmpty(lastClickTime) && AppUtils.TimeUtil.isToday(lastClickTime)))) {
                // 当天是第六天，并且今天已经抽过奖或点击过，显示非活动有效
                raffleButton.setState(4, 0);
                return;
            }

            //当天已经点击过或抽过奖
            if ((!TextUtils.isEmpty(lastClickTime) && AppUtils.TimeUtil.isToday(lastClickTime)) || (!TextUtils.isEmpty(lastDrawTime) && AppUtils.TimeUtil.isToday(lastDrawTime))) {
                raffleButton.setState(1, 0);
                return;
            }

            int alreadyDrawCnt = bean.getDrawnCnt();
            // The draw count indexes condList, so counts outside 0..6 leave the button state
            // unchanged.
            if (alreadyDrawCnt< 0 || alreadyDrawCnt > 6) {
                return;
            }

            // The condition for the next draw is the entry at the number of draws already made;
            // for example, 2 draws made selects condList index 2.
            AppBasicInfo.CashRaffleCfgBean.CondListBean cond = bean.getCondList().get(alreadyDrawCnt);
            int type = bean.getCondType();

            // Type 1 compares minutes read with the needed amount. When the goal is met no state
            // is set here; for example, 10 of 30 minutes gives state 3 with 20 remaining.
            if (type == 1) {
                int readTime = AppPrefDao.getReadMinutes(this);
                int needTime = cond.getAm();
                if (readTime < needTime) {
                    // 限制时长未达到，需要显示进度
                    raffleButton.setState(3, needTime - readTime);
                }
            } else if (type == 2) {
                int readChapterCount = AppPrefDao.getTodayChapterCount();
                int needReadCount = cond.getAm();
                // Type 2 works the same way with chapters read today; for example, 3 read of 5
                // needed gives state 2 with 2 remaining.
                int diff = needReadCount - readChapterCount;
                if (diff > 0) {
                    // 限制章节未达到, 需要显示进度
                    raffleButton.setState(2, diff);
                }
            }
            BiStoreEngine.getInstance().addBiData("1-6-1", "show", new HashMap<>());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                // 播放按钮
                if (raffleButton.getState() == 0) {
                    BiStoreEngine.getInstance().addBiData("1-6-1", "click", new HashMap<>());
                    BiStoreEngine.getInstance().addBiData("28-1-1", "click", new HashMap<>());
                    if (!raffleView.isRunning()) {
                        // The click time is saved once the result arrives, so dealWithPlayButton
                        // sees today's click when it runs after the game.
                        EvveZaApplication.isWelfareNeedRefresh = true;
                        raffleButton.setState(5, 0);
                        raffleView.setGameFinishListener(new NewUserRaffleView.RaffleGameFinishListener() {
                            @Override
                            public void gameFinish() {
                                // Waits 1000 ms after the game ends, then recomputes the button,
                                // resets the view and shows the result the view still holds.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dealWithPlayButton();
                                        raffleView.resetView();
                                        NewUserRaffleResultDialog.showResultDialog(NewUserRaffleActivity.this, false, raffleView.getRaffleResult(), new NewUserRaffleResultDialog.ResultCallback() {});
                                    }
                                }, 1000);
                            }
                        });
                        // Start time used to pace the prize animation against the request.
                        long startRequestTime = System.currentTimeMillis();
                        RaffleApi.instance().getRaffleResult(this, new ApiListener() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                if (response.getCode() != 0) {
                                    restoreButton();
                                    return;
                                }
                                RaffleResult result = AppInfoUtil.toBeanViaJson(response.getData(), RaffleResult.class);
                                if (result == null || result.getPrize() == null || result.getUserState() == null) {
                                    restoreButton();
                                    return;
                                }
                                // The click time is stored only after a complete result, with a
                                // prize and a user state, has been received.
                                AppPrefDao.saveRaffleClickTime();
                                raffleView.setRaffleResult(result);
                                long endRequestTime = System.currentTimeMillis();
                                // The animation starts no sooner than 4000 ms after the request
                                // began; for example, a 1500 ms reply waits a further 2500 ms,
                                // while a reply slower than 4000 ms plays at once.
                                long spendTime = endRequestTime - startRequestTime;
                                if (spendTime > 4000) {
                                    YYHandler.getInstance().runOnUi(() -> {
                                        showPrize(result);
                                    });
                                } else {
                                    YYHandler.getInstance().runOnUi(() -> {
                                        delayShowPrize(result, spendTime);
                                    });
                                }
                            }

                            private void showPrize(RaffleResult result) {
                                // Prize ids are one-based, so id 1 plays the animation at index 0.
                                int index = result.getPrize().getId() - 1;
                                raffleView.playPrizeAnimation(index);
                            }

                            private void delayShowPrize(RaffleResult result, long spendTime) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int index = result.getPrize().getId() - 1;
                                        raffleView.playPrizeAnimation(index);
                                    }
                                }, 4000 - spendTime);
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                restoreButton();
                            }

                            // Posted to the UI thread because it can be reached from API
                            // callbacks.
                            private void restoreButton() {
                                YYHandler.getInstance().runOnUi(() -> raffleButton.setState(0, 0));
                            }
                        });
                    }
                }
                break;

            case R.id.rl_raffle_record:
                BiStoreEngine.getInstance().addBiData("28-1-2", "click", new HashMap<>());
                // Records the click, then opens the draw-record page in a web view with the
                // tracking values passed alongside.
                WebViewActivity.showWithTrace(this, "https://h5.novel-app.example/newRaffleRecord?YYFullScreen=1", "unknown", "", "28-1-1");
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The night mask and the navigation bar colour follow the reading settings each time the
        // screen resumes.
        ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            listMask.setVisibility(View.VISIBLE);
            setNavBarColor(R.color.maskNightColor);
        } else {
            listMask.setVisibility(View.GONE);
            setNavBarColor(R.color.color_white);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Below 8 px the title bar is fully transparent. Further down, its
        // white background fades in at 5 alpha per px and is opaque from 51 px; for example, 20 px
        // gives alpha 100.
        if (scrollY < 8) {
            // Near the top, alpha is cleared on whatever background the bar currently has, and the
            // title, status bar and back icon switch to their light-on-dark look.
            topLayout.getBackground().setAlpha(0);
            activityRuleTitle.setTextColor(getResources().getColor(R.color.color_white));
            Util.App.setStatusBarLightMode(NewUserRaffleActivity.this, false);
            backButton.setImageResource(R.drawable.ic_back);
        } else {
            int alphaValue = scrollY * 5;
            if (alphaValue > 255) {
                alphaValue = 255;
            }
            // A white colour background is set on each scroll event so that the alpha below always
            // applies to a white drawable.
            topLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
            topLayout.getBackground().setAlpha(alphaValue);
            activityRuleTitle.setTextColor(getResources().getColor(R.color.black333));
            Util.App.setStatusBarLightMode(NewUserRaffleActivity.this, true);
            backButton.setImageResource(R.drawable.history_back_icon);
        }
    }
}
