/*
 * Shows a sign-in reward result and hosts an ad placed by SignInAdHandler. The values from
 * newInstance are copied into fields in onViewCreated, and amount picks the layout: a positive
 * amount shows a gold line with the ad in one container, and otherwise a second container with a
 * watch-ad button passes the reward to WelfareCallback. The handler is created per view, receives
 * pause and resume, and is destroyed on detach or on a button tap. Analytics events are logged
 * according to amount, day and isSignH5, and night mode swaps the header image and text colors.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.common.YYHandler;
import com.evveza.sea.ad.reader.handle.signin.SignInAdHandler;

import java.util.HashMap;

import ad.container.AdContainerListener;
import adcore.AdCreative;
import annotation.LintSuppress;

public class AppWelfareDialog extends BaseDialog {


    public interface WelfareCallback {
        void onAwardChosen(BaseDialog dialog, int value, String signType, String callbackUrl);
    }

    /**
     * These are defaults used when no arguments are set; onViewCreated overwrites them from the
     * Bundle.
     */
    private boolean isSignH5 = false;
    private int day = 0;
    private int amount = 0;
    private String signType = "";
    private String callbackUrl = "";
    /**
     * Bundle keys shared between newInstance and onViewCreated.
     */
    public static String KEY_SIGN_H5 = "AWG_SIGN_H5";
    public static String KEY_DAY = "AWG_DAY";
    public static String KEY_AMOUNT = "AWG_AMOUNT";
    public static String KEY_SIGN_TYPE = "AWG_SIGN_TYPE";
    public static String KEY_CALLBACK = "AWG_CALLBACK";


    /**
     * 创建一个实例
     *
     * @return 实例
     */
    public static AppWelfareDialog newInstance(boolean isSignH5, int day, int amount, String signType, String callbackUrl) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SIGN_H5, isSignH5);
        bundle.putInt(KEY_DAY, day);
        bundle.putInt(KEY_AMOUNT, amount);
        bundle.putString(KEY_SIGN_TYPE, signType);
        bundle.putString(KEY_CALLBACK, callbackUrl);
        final AppWelfareDialog dialog = new AppWelfareDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * When this is null, the watch-ad button only releases the ad and logs its click.
     */
    private WelfareCallback listener;
    /**
     * Set only in onViewCreated when an activity is attached, so every lifecycle hook checks it
     * for null first.
     */
    private SignInAdHandler signHandler;

    /**
     * The field is not cleared here, so a button tap followed by onDetach reaches destroy twice.
     */
    private void releaseAd() {
        if (signHandler != null) {
            signHandler.destroy();
        }
    }

    /**
     * 设置回调
     *
     * @param listener 回调
     */
    public void setListener(WelfareCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back or outside taps skip onCloseClick; the ad is then released through onDetach.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_app_selfare, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Covers every way the dialog goes away, including back and outside taps that never reach
        // onCloseClick.
        releaseAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the fragment's pause to the ad handler; onResume below does the same for
        // resume.
        if (signHandler != null) {
            signHandler.onPause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (signHandler != null) {
            signHandler.onResume();
        }
    }

    @LintSuppress(value = {"SetTextI18n"})
    @Override
    public void onViewCreated(@NonNull View u, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(u, savedInstanceState);

        // Keys that are missing leave the int and boolean values at 0 and false, while the strings
        // become null, as Bundle getters do.
        Bundle args = getArguments();
        if (args != null) {
            isSignH5 = args.getBoolean(KEY_SIGN_H5);
            day = args.getInt(KEY_DAY);
            amount = args.getInt(KEY_AMOUNT);
            signType = args.getString(KEY_SIGN_TYPE);
            callbackUrl = args.getString(KEY_CALLBACK);
        }

        // Without an activity, no handler is made and no view is bound, so the layout keeps its
        // default visibilities.
        if (getActivity() == null) {
            return;
        }

        signHandler = new SignInAdHandler(41, 0, 0);
        TextView sign_gold = u.findViewById(R.id.app_welfare_dialog_gold);
        ViewGroup adGroup = u.findViewById(R.id.app_welfare_dialog_ad_group);

        ViewGroup adGroup0 = u.findViewById(R.id.app_welfare_dialog_ad_group0);
        TextView adText0 = u.findViewById(R.id.app_welfare_dialog_ad_text0);
        TextView adBtn0 = u.findViewById(R.id.app_welfare_dialog_ad_btn0);

        // For example, an amount of 30 shows "+30金币" with the ad in adGroup; an amount of 0 or
        // less takes the else branch with adGroup0.
        if (amount > 0) {
            sign_gold.setVisibility(View.VISIBLE);
            adGroup.setVisibility(View.VISIBLE);

            // This is the same view id as sign_gold, looked up a second time.
            TextView sign_gold_text = u.findViewById(R.id.app_welfare_dialog_gold);
            sign_gold_text.setText("+" + amount + "金币");
            ConstraintLayout cl_double_reward_result = u.findViewById(R.id.cl_double_reward_result);
            if (getActivity() != null) {
                // When VIP is active, the double-reward block shows the bare amount, such as "30".
                if (AppPrefDao.isVipActive()) {
                    cl_double_reward_result.setVisibility(View.VISIBLE);
                    TextView doubleRewardTvN = u.findViewById(R.id.tv_double_reward_tip_n);
                    doubleRewardTvN.setText("" + amount);
                } else {
                    cl_double_reward_result.setVisibility(View.GONE);
                }
            }

            // Only getAdContainer and onError do anything; the other callbacks are empty.
            signHandler.setListener(new AdContainerListener() {
                @Override
                public ViewGroup getAdContainer() {
                    return adGroup;
                }

                @Override
                public void onAdPreload() {

                }

                @Override
                public void onAdShow(AdCreative creative) {
                }

                @Override
                public void onAdHide() {

                }

                @Override
                public void onError(int code, String message) {
                    // Skips the fallback when the fragment is detached; otherwise it hands the
                    // view change to YYHandler.runOnUi.
                    if (getActivity() == null) {
                        return;
                    }
                    YYHandler.getInstance().runOnUi(() -> showFallbackTip(adGroup, u));
                }

                @Override
                public void onAdClose() {

                }

                // Hides the failed ad container and shows tip_2; the branch below shows tip_1
                // instead.
                private static void showFallbackTip(ViewGroup adGroup, View u) {
                    adGroup.setVisibility(View.GONE);
                    u.findViewById(R.id.app_lottery_dialog_tip_2).setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Non-positive amount: the alternate ad group, its text and its watch button are all
            // made visible.
            adGroup0.setVisibility(View.VISIBLE);
            adText0.setVisibility(View.VISIBLE);
            adBtn0.setVisibility(View.VISIBLE);
            signHandler.setListener(new AdContainerListener() {
                @Override
                public ViewGroup getAdContainer() {
                    return adGroup0;
                }

                @Override
                public void onAdPreload() {

                }

                @Override
                public void onAdShow(AdCreative creative) {

                }

                @Override
                public void onAdHide() {

                }

                @Override
                public void onError(int code, String message) {
                    if (getActivity() == null) {
                        return;
                    }
                    YYHandler.getInstance().runOnUi(() -> showFallbackTip(adGroup0, u));
                }

                @Override
                public void onAdClose() {

                }

                private static void showFallbackTip(ViewGroup adGroup, View u) {
                    adGroup.setVisibility(View.GONE);
                    u.findViewById(R.id.app_lottery_dialog_tip_1).setVisibility(View.VISIBLE);
                }
            });

            // Only this branch wires the watch-ad button, so onWatchAdClick always reports an
            // amount of 0 or less.
            adBtn0.setOnClickListener(this::onWatchAdClick);
        }

        // Both branches reach this point with the listener already set on the handler.
        signHandler.setActivity(getActivity());
        u.findViewById(R.id.app_welfare_dialog_close).setOnClickListener(this::onCloseClick);

        TextView sign_tip = u.findViewById(R.id.app_welfare_dialog_sign_tip);
        ViewGroup sign_tip_group = u.findViewById(R.id.app_welfare_dialog_sign_tip_group);
        TextView sign_tip_group_text = u.findViewById(R.id.app_welfare_dialog_sign_tip_group_text);
        // Both tips are hidden first, so exactly one of them shows after the amount check below.
        sign_tip.setVisibility(View.GONE);
        sign_tip_group.setVisibility(View.GONE);
        if (amount > 0) {
            sign_tip.setVisibility(View.VISIBLE);

            // With day 0 or less the tip reads 观看成功 and logs 36-5-1 for H5 sign-in, or 24-2-1
            // otherwise; with a positive day it reads 补签成功 and logs 36-7-1.
            if (day <= 0) {
                if (isSignH5) {
                    BiStoreEngine.getInstance().addBiData("36-5-1", "show", new HashMap<>());
                } else {
                    BiStoreEngine.getInstance().addBiData("24-2-1", "show", new HashMap<>());
                }
                sign_tip.setText("观看成功");
            } else {
                sign_tip.setText("补签成功");
                BiStoreEngine.getInstance().addBiData("36-7-1", "show", new HashMap<>());
            }
        } else {
            // Logs 36-6-1 and shows the day count in the tip group, so day 3 displays "3".
            BiStoreEngine.getInstance().addBiData("36-6-1", "show", new HashMap<>());
            sign_tip_group.setVisibility(View.VISIBLE);
            sign_tip_group_text.setText(day + "");
        }

        View dialogMask = u.findViewById(R.id.app_welfare_dialog_mask);
        ImageView signSuccessIV = u.findViewById(R.id.app_welfare_dialog_sign_success);

        ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
        // Night mode shows the mask, swaps the header image and recolors the four tip texts; day
        // mode only hides the mask and sets the normal image.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            dialogMask.setVisibility(View.VISIBLE);
            signSuccessIV.setBackgroundResource(R.drawable.dialog_top_img_night);
            sign_tip.setTextColor(getResources().getColor(R.color.color_D5D5D5));
            ((TextView)u.findViewById(R.id.app_welfare_dialog_sign_tip_group_text0)).setTextColor(getResources().getColor(R.color.color_D5D5D5));
            sign_tip_group_text.setTextColor(getResources().getColor(R.color.color_D5D5D5));
            ((TextView)u.findViewById(R.id.app_welfare_dialog_sign_tip_group_text1)).setTextColor(getResources().getColor(R.color.color_D5D5D5));
        } else {
            dialogMask.setVisibility(View.GONE);
            signSuccessIV.setBackgroundResource(R.drawable.dialog_top_img_normal);
        }
    }

    /**
     * 看广告"按钮被点击。
     *
     * @param view 被点击的View。
     */
    private void onWatchAdClick(View view) {
        // The ad is destroyed before the choice is reported, and the dialog is not dismissed here:
        // the callback receives it as its first argument.
        releaseAd();
        BiStoreEngine.getInstance().addBiData("36-6-2", "click", new HashMap<>());
        if (listener != null) {
            listener.onAwardChosen(this, amount, signType, callbackUrl);
        }
    }

    /**
     * 关闭"按钮被点击。
     *
     * @param view 被点击的View。
     */
    private void onCloseClick(View view) {
        // The ad is released before dismissing, and onDetach later calls releaseAd again.
        releaseAd();
        dismiss();
    }
}
