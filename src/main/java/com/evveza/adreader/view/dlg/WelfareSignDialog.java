/*
 * Shows a sign-in reward dialog fragment that displays the coins earned, offers a further reward,
 * and hosts an ad loaded by SignInAdHandler. newInstance packs four strings into the fragment
 * arguments. onViewCreated reads them back, fills the texts, applies night and VIP styling, and
 * creates the ad handler. Its listener supplies the ad container and falls back to a tip on error.
 * The ad handler follows the fragment's pause, resume and detach, and is destroyed when either
 * button is pressed.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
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
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.BookShelfCache;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.common.YYHandler;
import com.evveza.sea.ad.reader.handle.signin.SignInAdHandler;
import ad.container.AdContainerListener;
import addata.AdData;

import java.util.HashMap;

public class WelfareSignDialog extends BaseDialog {
    public static String KEY_AMOUNT = "ARG_AMOUNT";
    public static String KEY_REWARD_AMOUNT = "ARG_REWARD_AMOUNT";
    public static String KEY_SIGN_TYPE = "ARG_SIGN_TYPE";
    public static String KEY_CALLBACK = "ARG_CALLBACK";

    private String amount = "";
    private String rewardAmount = "";
    private String signType = "";
    private String callback = "";

    public interface OnRewardListener {
        void onReward(BaseDialog dialog, String amount, String rewardAmount, String signType, String callback);
    }

    /**
     * Public and also settable through setRewardListener. While it is null, a reward click only
     * records the event and releases the ad.
     */
    public OnRewardListener listener;

    /**
     * Null until onViewCreated gets past the activity check, which is why every use checks it for
     * null first.
     */
    private SignInAdHandler signInAd;

    /**
     * The values go into the arguments Bundle, so they survive recreation of the fragment, unlike
     * the listener.
     */
    public static WelfareSignDialog newInstance(String amount, String rewardAmount, String signType, String callback) {
        WelfareSignDialog dialog = new WelfareSignDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_AMOUNT, amount);
        bundle.putString(KEY_REWARD_AMOUNT, rewardAmount);
        bundle.putString(KEY_SIGN_TYPE, signType);
        bundle.putString(KEY_CALLBACK, callback);

        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Does nothing when the ad handler was never created.
     */
    private void releaseAd() {
        if (null != signInAd) {
            signInAd.destroy();
        }
    }

    public void setRewardListener(OnRewardListener l) {
        listener = l;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        //设置dialog
        if (null != dialog.getWindow()) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back key or an outside touch closes this dialog without going through onCloseClicked, so
        // no close event is recorded; the ad is then released in onDetach.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_welfare_sign, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != signInAd) {
            signInAd.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != signInAd) {
            signInAd.onResume();
        }
    }

    @SuppressLint(value = "SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle argument = getArguments();
        // Without arguments the fields keep their empty defaults, so the coin texts are built with
        // empty amounts.
        if (null != argument) {
            amount = argument.getString(KEY_AMOUNT);
            rewardAmount = argument.getString(KEY_REWARD_AMOUNT);
            signType = argument.getString(KEY_SIGN_TYPE);
            callback = argument.getString(KEY_CALLBACK);
        }
        // Recorded before the activity check, so the show is reported even when the view setup
        // below is skipped.
        BiStoreEngine.getInstance().addBiData("24-1-1", "show", new HashMap<>());

        if (null == getActivity()) {
            return;
        }

        getActivity().getWindow().setGravity(Gravity.TOP);
        View dialogMask = view.findViewById(R.id.welfare_dialog_mask);
        ImageView ivTopImage = view.findViewById(R.id.welfare_dialog_sign_success);

        ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();

        // Day styling is applied first and night mode then overrides the mask, tip colour and top
        // image, so a null settings object leaves day styling in place.
        dialogMask.setVisibility(View.GONE);
        ivTopImage.setBackgroundResource(R.drawable.dialog_top_img_normal);

        if (readSettingInfo != null && readSettingInfo.isNight()) {
            dialogMask.setVisibility(View.VISIBLE);
            TextView tvTip = view.findViewById(R.id.welfare_dialog_sign_tip);
            tvTip.setTextColor(getResources().getColor(R.color.color_D5D5D5));
            ivTopImage.setBackgroundResource(R.drawable.dialog_top_img_night);
        }
        ((TextView) view.findViewById(R.id.welfare_dialog_gold)).setText("+" + amount + "金币");
        ((TextView) view.findViewById(R.id.welfard_dialog_reward)).setText("看小视频再领" + rewardAmount + "金币");

        ConstraintLayout clDoubleReward = view.findViewById(R.id.cl_double_reward);
        // For an active VIP, the extra row repeats the base amount.
        if (BookShelfCache.isVipActive()) {
            clDoubleReward.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_double_reward_tip)).setText(amount);
        } else {
            clDoubleReward.setVisibility(View.GONE);
        }


        signInAd = new SignInAdHandler(41, 0, 0);
        ViewGroup adGroup = view.findViewById(R.id.welfard_dialog_ad_group);
        View defaultTip = view.findViewById(R.id.welfard_dialog_ad_tip_0);
        // adGroup starts out visible. Only onError hides it and shows the default tip; the other
        // callbacks leave the views alone.
        adGroup.setVisibility(View.VISIBLE);
        signInAd.setListener(new AdContainerListener() {
            @Override
            public void onAdPreload() {

            }

            @Override
            public ViewGroup getAdContainer() {
                return adGroup;
            }

            @Override
            public void onAdShow(AdData ad) {

            }

            @Override
            public void onAdHide() {

            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                // An error that arrives after the fragment has left its activity is ignored.
                // Otherwise the view swap is posted with YYHandler.runOnUi.
                if (getActivity() == null) {
                    return;
                }
                YYHandler.getInstance().runOnUi(() -> {
                    adGroup.setVisibility(View.GONE);
                    defaultTip.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onAdClose() {

            }
        });
        signInAd.setActivity(getActivity());
        view.findViewById(R.id.welfard_dialog_close).setOnClickListener(this::onCloseClicked);
        view.findViewById(R.id.welfard_dialog_reward).setOnClickListener(this::onRewardClicked);
    }

    private void onCloseClicked(View view) {
        BiStoreEngine.getInstance().addBiData("24-1-2", "click", new HashMap<>());
        releaseAd();
        dismiss();
    }

    /**
     * Releases the ad before notifying the listener and does not dismiss. The listener receives
     * this dialog with the four argument values.
     */
    private void onRewardClicked(View view) {
        BiStoreEngine.getInstance().addBiData("24-1-3", "click", new HashMap<>());
        releaseAd();

        if (null != listener) {
            listener.onReward(this, amount, rewardAmount, signType, callback);
        }
    }
}
