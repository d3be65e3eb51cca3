/*
 * Shows a bottom sheet that offers a reward for watching an ad, and leaves the reward type, colors
 * and reward handling to subclasses. When the view is created it reads the gift duration
 * arguments, records the open time and today's read seconds, themes itself to the reader's
 * settings and reports a show event. Confirm gives a RewardAdHandler a DailyRewardAdListener bound
 * to this sheet, which calls back into onRewardGranted and onAdClosed. Close and not-show report
 * their events and dismiss, and every dismissal is passed to the DailyRewardListener set through
 * setListener.
 */
package com.evveza.adreader.ui.read.daily;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;

import lint.LintSuppress;

import java.util.HashMap;

public abstract class BaseRewardSheet extends YYBottomSheetDialogFragment {
    /**
     * Event id reported when the sheet is shown. DailyRewardAdListener reports rewards under the
     * same "12-42-3" string that rewardEventId holds.
     */
    final String showEventId = "12-42-1";
    final String closeEventId = "12-42-2";
    final String rewardEventId = "12-42-3";
    final String notShowEventId = "12-42-4";
    public static final String TAG = "float_window_reward";
    /**
     * Fragment tag that FloatDialogController passes to show().
     */
    public static final String SHEET_TAG = "daily_reward_sheet_fragment";
    protected TextView confirmButton;
    protected TextView descPrefix;
    protected TextView descText;
    protected AppCompatImageView backgroundImage;
    protected AppCompatImageView titleImage;
    /**
     * Wall-clock millis set in onViewCreated. getRewardDuration compares it with the 22 o'clock
     * mark, and the confirm handler puts it into the error report JSON.
     */
    protected long openTime;
    /**
     * Filled from the "gift_duration" and "gift_duration_type" arguments; both stay 0 when no
     * arguments were given.
     */
    protected int giftDuration;
    protected int giftDurationType;
    /**
     * Today's read seconds at the moment the sheet opened, passed to the RewardAdHandler created
     * on confirm.
     */
    private int startReadSeconds;

    /**
     * Value put under "type" in the show, close and reward events.
     */
    protected abstract String getRewardType();

    /**
     * Called with 6 in night mode, 5 for skin 5 and 1 otherwise; the result becomes the navigation
     * bar color.
     */
    protected abstract int getSheetColor(int theme);

    /**
     * Called by DailyRewardAdListener.onReward after the reward event has been reported.
     */
    protected abstract void onRewardGranted();

    /**
     * Called on every ad close, before the listener's onReward and the dismissal that follow a
     * success.
     */
    protected abstract void onAdClosed(boolean success);

    /**
     * Package-private so DailyRewardAdListener can notify it. It may be null, and then dismissals
     * and rewards go unreported.
     */
    DailyRewardListener listener;

    public BaseRewardSheet() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container argument is ignored.
        return View.inflate(getContext(), R.layout.module_fragment_bottom_sheet_daily_reward, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here because DialogFragment applies it when it builds the
        // dialog, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.YYDialog1);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        if (bottomSheetDialog == null) {
            return;
        }
        // Back presses and outside taps cannot close the sheet. It goes away through its own close
        // and not-show buttons or through the dismissal after a successful ad.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        // Clearing the Material container's background lets the inflated layout's own background
        // show through.
        View bottomSheet = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null && getActivity() != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @CallSuper
    @LintSuppress("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt gives 0 for a missing key, and 0 matches neither RewardDurationType, so
            // getRewardDuration then returns 0.
            giftDurationType = arguments.getInt("gift_duration_type");
            giftDuration = arguments.getInt("gift_duration");
        }
        openTime = System.currentTimeMillis();
        startReadSeconds = ReadConfigManager.getInstance().getTodayReadSeconds();
        applyNightTheme(view);
        // The same map, holding only the reward type, feeds the show event now. The close handler
        // captures it, so the close event carries the same type.
        HashMap map = new HashMap();
        map.put("type", getRewardType());
        reportShow(map);
        backgroundImage = view.findViewById(R.id.daily_reward_background);
        titleImage = view.findViewById(R.id.img_daily_reward_title);
        confirmButton = view.findViewById(R.id.daily_reward_confirm);
        descPrefix = view.findViewById(R.id.daily_reward_desc_prefix);
        descText = view.findViewById(R.id.daily_reward_desc);
        TextView notShowButton = view.findViewById(R.id.daily_reward_not_show);
        // Records that the not-show option was displayed, as a show event under its own id.
        reportNotShow();
        notShowButton.setOnClickListener(this::onNotShowClick);
        view.findViewById(R.id.daily_reward_close).setOnClickListener(v -> onCloseClick(map, v));
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void reportShow(HashMap map) {
        BiStoreEngine.getInstance().addBiData(showEventId, "show", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
    }

    private void reportClose(HashMap map) {
        BiStoreEngine.getInstance().addBiData(closeEventId, "click", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
    }

    private void reportNotShow() {
        BiStoreEngine.getInstance().addBiData(notShowEventId, "show", new HashMap<>());
    }

    private void reportUnNotShowClick() {
        BiStoreEngine.getInstance().addBiData(notShowEventId, "click", new HashMap<>());
    }

    private void onNotShowClick(View view) {
        // Saves the not-show date through AppPrefDao. When FloatDialogController's
        // isDailyRewardDialogShownToday gate is true, it checks again only at the end of the day.
        AppPrefDao.saveDailyRewardDialogDate();
        reportUnNotShowClick();
        dismissDialog();
    }

    private void onCloseClick(HashMap map, View view) {
        reportClose(map);
        dismissDialog();
    }

    private void onConfirmClick(View view) {
        // Without an activity there is nothing to host the ad, so the click is ignored.
        if (getActivity() == null) {
            return;
        }
        // openTime goes into the error report JSON, and startReadSeconds passes on the read
        // progress from when the sheet opened.
        RewardAdHandler rewarder = new RewardAdHandler(56, 0, 0, AppUtils.buildErrorReportJson(0, 0, 21, 14, openTime), startReadSeconds);
        // The callback is attached before setActivity, so it is already in place once the handler
        // has its activity.
        rewarder.setRewardCallback(new DailyRewardAdListener(this));
        rewarder.setActivity(getActivity());
    }

    /**
     * 领取奖励时长
     */
    protected int getRewardDuration() {
        // The fixed type returns the configured value unchanged, the minute type depends on when
        // the sheet opened, and any other type gives 0.
        if (giftDurationType == RewardDurationType.TYPE_FIXED) {
            return giftDuration;
        } else if (giftDurationType == RewardDurationType.TYPE_MINUTES) {
            // The test uses openTime rather than the click time. A sheet opened at 21:50 and
            // confirmed at 22:05 still takes getLastMinutes().
            if (openTime < Util.Time.getCurrentSpecifyTimeMills(22)) {
                return Util.Time.getLastMinutes();
            } else {
                return 120; // 22点及以后固定按120计算
            }
        }
        return 0;
    }

    /**
     * 适配阅读的各种主题样式
     */
    private void applyNightTheme(View view) {
        // Any failure while theming is printed and swallowed, so the sheet still shows with the
        // layout's defaults.
        try {
            ReadSettingInfo readThemeInfo = ReadConfigManager.getInstance().getReadSettings();
            // Night mode is tested first, so it wins even when the skin is also 5.
            if (readThemeInfo != null && readThemeInfo.isNight()) {// 夜间模式
                //初始化沉浸式状态栏
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(getSheetColor(6))
                        .init();
                // Each branch tints night_mask with its own color and sets a matching status bar
                // font and navigation bar color.
                view.findViewById(R.id.night_mask).setBackgroundColor(getResources().getColor(R.color.black_trans_50));
            } else if (readThemeInfo != null && readThemeInfo.getSkin() == 5) {
                //初始化沉浸式状态栏
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(getSheetColor(5))
                        .init();
                view.findViewById(R.id.night_mask).setBackgroundColor(getResources().getColor(R.color.black_trans_20));
            } else {//其它
                //初始化沉浸式状态栏
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)// 深色字体
                        .navigationBarColor(getSheetColor(1))
                        .init();
                view.findViewById(R.id.night_mask).setBackgroundColor(getResources().getColor(R.color.transColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(DailyRewardListener listener) {
        this.listener = listener;
    }
}
