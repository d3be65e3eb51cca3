/*
 * Offers up to three options in one dialog: open VIP, watch a reward video, or unlock with coins.
 * onViewCreated shows each option only when its config allows it and queues a BiStoreEngine show
 * event for each visible one. Each click checks the network first and forwards to the
 * VipDialogListener set through setCallback. The video click is throttled by nextClickAllowedTime,
 * night mode shows a mask overlay, and onStart sets the window width from the screen width.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.reader.controller.RewardPopController;

import java.util.HashMap;

public class VipDialog extends BaseDialog {

    /**
     * Visible only in night mode; otherwise INVISIBLE, so it keeps its layout space.
     */
    private View maskView;
    /**
     * The earliest time the next reward click is accepted, not when the last one happened.
     */
    private long nextClickAllowedTime;
    /**
     * With no listener, clicks still run their network checks but reach no caller, and the VIP
     * click queues no event.
     */
    private VipDialogListener listener;


    public static VipDialog newInstance() {
        return new VipDialog();
    }

    /**
     * Missing read settings are treated as day mode.
     */
    private void refreshMaskVisibility() {
        ReadSettingInfo settings = ReadStateManager.getInstance().getReadSettings();
        maskView.setVisibility(settings != null && settings.isNight() ? View.VISIBLE : View.INVISIBLE);
    }


    private void onCloseClicked(View view) {
        this.dismiss();
        if (listener != null) {
            listener.onClose();
        }

    }

    /**
     * The "12-41-7" click is queued only after the listener has been called.
     */
    private void onVipClicked(View view) {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        if (listener != null) {
            listener.clickOpenVipButton();
            BiStoreEngine.getInstance().addBiData("12-41-7", "click", new HashMap<>());
        }
    }

    /**
     * Starts at 0, so the first click passes. A click at 10000ms moves the gate to 12000, so a
     * click at 11500 is ignored and one at 12001 is accepted. The gate and event are set even with
     * no listener.
     */
    private void onVideoRewardClicked(View view) {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(getContext(), getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
            return;
        }
        if (System.currentTimeMillis() > nextClickAllowedTime) {
            if (listener != null) {
                listener.onVideoReward(this);
            }
            // 防止2s内重复点击
            nextClickAllowedTime = System.currentTimeMillis() + 2000;
            BiStoreEngine.getInstance().addBiData("12-41-6", "click", new HashMap<>());
        }
    }

    /**
     * Works on any TextView, so the same binding can move the coin option into the video slot.
     * Each call queues a "12-41-4" show event.
     */
    private void bindCoinExchange(CoinExcChangeBean.ExchangeVolPagingBean bean, TextView tvCoinExc) {
        tvCoinExc.setText(getResources().getString(R.string.use_coin_unlock_num, "" + bean.getCoins()));
        tvCoinExc.setVisibility(View.VISIBLE);
        tvCoinExc.setOnClickListener(v -> {
            onCoinExchangeClicked(bean, v);
        });
        BiStoreEngine.getInstance().addBiData("12-41-4", "show", new HashMap<>());
    }

    /**
     * The click event is queued before the login check. A bean with needLogin 1 and no granted
     * permission sends the user to onLogin with "12-41-2" instead of exchanging.
     */
    private void onCoinExchangeClicked(CoinExcChangeBean.ExchangeVolPagingBean bean, View v) {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(getContext(), getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
            return;
        }
        BiStoreEngine.getInstance().addBiData("12-41-4", "click", new HashMap<>());
        if (bean.getNeedLogin() == 1) {
            if (!AppPrefDao.isUserPermissionGranted()) {
                if (listener != null) {
                    listener.onLogin("12-41-2");
                }
                return;
            }
        }
        if (listener != null) {
            listener.onCoinExchange(bean.getId(), bean.getCoins());
        }
    }


    public void setCallback(@NonNull VipDialogListener confirmCallback) {
        listener = confirmCallback;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back and outside touches both cancel this dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.voice_control_pagging_permission_dlg2, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            // 获取屏幕大小
            getActivity().getWindowManager().getDefaultDisplay()
                    .getMetrics(dm);
        }
        if (getDialog() != null) {
            Window win = getDialog().getWindow();
            if (win != null) {
                // 设置Dialog的宽为屏幕宽减去100dp
                WindowManager.LayoutParams lp = win.getAttributes();
                // With a 1080px screen and 100dp converting to 300px, the window is 780px wide.
                // The metrics filled above are not used for this.
                lp.width = ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dp2px(100.0f);
                win.setAttributes(lp);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Show event for the dialog itself, queued once per view creation.
        BiStoreEngine.getInstance().addBiData("12-41-2", "show", new HashMap<>());
        ImageView close = view.findViewById(R.id.iv_close);
        ImageView ivLogo = view.findViewById(R.id.iv_logo);
        Button btn = view.findViewById(R.id.button);
        TextView tvRewardVideo = view.findViewById(R.id.tv_reward_video);
        TextView tvCoinExc = view.findViewById(R.id.tv_coin_exc);
        maskView = view.findViewById(R.id.dialog_mask);
        refreshMaskVisibility();
        ivLogo.setImageResource(R.drawable.vector_voice_paging);
        close.setOnClickListener(this::onCloseClicked);
        // The VIP button shows when VIP info is missing or isNormalReadVip returns true for the
        // current VIP flag.
        if (AppConfigCache.getInstance().getVipInfo() == null || AppConfigCache.getInstance().getVipInfo().isNormalReadVip(AppPrefDao.isVipActive())) {
            btn.setVisibility(View.VISIBLE);
            BiStoreEngine.getInstance().addBiData("12-41-7", "show", new HashMap<>());
        } else {
            btn.setVisibility(View.GONE);
        }
        // The click listener is attached even when the button is hidden.
        btn.setOnClickListener(this::onVipClicked);
        // The video option shows only when the reward-pop controller is configured for key 55.
        if (RewardPopController.getInstance().isConfigured(55)) {
            tvRewardVideo.setVisibility(View.VISIBLE);
            BiStoreEngine.getInstance().addBiData("12-41-6", "show", new HashMap<>());
        } else {
            tvRewardVideo.setVisibility(View.GONE);
        }
        tvRewardVideo.setOnClickListener(this::onVideoRewardClicked);

        // The coin option needs both exchange data and a non-null exchange bean.
        if (ReadStateManager.getInstance().hasExchangeVolPaging()) {
            CoinExcChangeBean.ExchangeVolPagingBean bean = ReadStateManager.getInstance().getExchangeChange().getExchangeVolPaging();
            if (bean == null) {
                tvCoinExc.setVisibility(View.GONE);
            } else {
                bindCoinExchange(bean, tvCoinExc);
            }
        } else {
            tvCoinExc.setVisibility(View.GONE);
        }
        //如果视频没配置，重置钱可见， 更换位置
        if (btn.getVisibility() == View.GONE && tvRewardVideo.getVisibility() == View.GONE) {
            // When VIP and video are both hidden, the coin option moves into the video view's
            // slot. Rebinding replaces that view's video click listener with the coin one.
            if (tvCoinExc.getVisibility() == View.VISIBLE) {
                tvCoinExc.setVisibility(View.GONE);
                tvRewardVideo.setVisibility(View.VISIBLE);
                // The exchange is fetched and bound again, so a second "12-41-4" show event is
                // queued.
                if (ReadStateManager.getInstance().hasExchangeVolPaging()) {
                    bindCoinExchange(ReadStateManager.getInstance().getExchangeChange().getExchangeVolPaging(), tvRewardVideo);
                }
            }
        }
    }

    public interface VipDialogListener {
        void clickOpenVipButton();

        /**
         * Receives this dialog instance.
         */
        void onVideoReward(VipDialog dialog);

        void onClose();

        // 登录
        void onLogin(String eventcontent);

        /**
         * Gets the exchange bean's id and its coin cost.
         */
        void onCoinExchange(int id, int coins);
    }
}
