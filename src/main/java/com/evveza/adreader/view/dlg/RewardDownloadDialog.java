/*
 * A non-cancellable DialogFragment that offers ways to unlock offline download: a VIP entry, an
 * optional watch-video reward entry and an optional coin exchange. Each entry forwards to a
 * RewardDownloadListener set by the caller. newInstance stores showReward and fromRead as
 * arguments, and onCreate reads them back. onViewCreated shows or hides each entry from cached
 * config and logs a show event. onStart sizes the window in dp using the same visibility rules. If
 * app basic info or its offline-download section is missing, the dialog dismisses itself at once.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;

import config.ReaderConfig;

public class RewardDownloadDialog extends DialogFragment {
    public static String rewardDownloadTag = "TAG_REWARD_DOWNLOAD_DLG";
    /**
     * Null until setListener is called. Every click handler checks it, so without a listener a tap
     * only triggers its own toast, log or dismiss.
     */
    private RewardDownloadListener listener;
    private boolean showReward = false;
    private boolean fromRead = false;
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private final static String KEY_SHOW_REWARD = "key_show_reward";
    private final static String KEY_FROM_READ = "key_from_read";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        if (getArguments() != null) {
            showReward = getArguments().getBoolean(KEY_SHOW_REWARD);
            fromRead = getArguments().getBoolean(KEY_FROM_READ);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes the key, so back never closes the dialog. Other
        // keys pass through.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.module_dialog_reward_download_book, container, false);
    }

    @Override
    public void onStart() {

        super.onStart();
        // A missing block config counts as showing the VIP entry. This expression and the
        // coin-exchange condition match those in onViewCreated, so the height fits the rows that
        // are visible.
        boolean isVip = AppConfigCache.getInstance().getBlockConfig() == null ? true : AppConfigCache.getInstance().getBlockConfig().isNormalDownloadVip(AppPrefDao.isVipActive());
        boolean showCoinExc = ReadConfigManager.getInstance().getOffLineDlConfig() != null && ReadConfigManager.getInstance().getOffLineDlConfig().getOffLineDlPopupSw() == 1 && ReaderConfig.instance.getRunningMode() != 4;

        // Height in dp is built from the visible rows. For example, VIP plus reward without coin
        // exchange gives 150 + 48 = 198. No VIP with both extras gives 98 + 48 + 42 = 188.
        int originHeight = isVip ? 150 : 98;
        if (showReward) originHeight += 48;
        if (showCoinExc) originHeight += 42;
        // Done in onStart because setDialogHeight needs getDialog to return the created dialog.
        setDialogHeight(originHeight);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        final TextView tvVip = view.findViewById(R.id.open_vip_tv);
        final View viewBg = view.findViewById(R.id.open_vip_bg);
        boolean isVip = AppConfigCache.getInstance().getBlockConfig() == null ? true : AppConfigCache.getInstance().getBlockConfig().isNormalDownloadVip(AppPrefDao.isVipActive());

        viewBg.setVisibility(isVip ? View.VISIBLE : View.GONE);
        tvVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        tvVip.setOnClickListener(this::onVipClicked);

        TextView tvGetReward = view.findViewById(R.id.tv_reward_tip);
        tvGetReward.setVisibility(showReward ? View.VISIBLE : View.GONE);
        TextView tvTitle = view.findViewById(R.id.tv_title);

        AppBasicInfo appBasicInfo = AppConfigCache.getInstance().getAppBasicInfo();
        // Without basic info or its offline-download section there is nothing to show, so the
        // dialog closes before binding texts or logging.
        if (appBasicInfo == null) {
            dismiss();
            return;
        }
        final AppBasicInfo.OffLineDownloadBean rewardInfo = appBasicInfo.offLineDownload;
        if (rewardInfo == null) {
            dismiss();
            return;
        }

        TextView tvCoinExc = view.findViewById(R.id.tv_coin_exc);
        if (ReadConfigManager.getInstance().getOffLineDlConfig() != null && ReadConfigManager.getInstance().getOffLineDlConfig().getOffLineDlPopupSw() == 1 && ReaderConfig.instance.getRunningMode() != 4) {
            tvCoinExc.setVisibility(View.VISIBLE);
            // The coin count is converted to a string and formatted into the resource text.
            tvCoinExc.setText(EvveZaApplication.getContext().getResources().getString(R.string.coin_exc_offline_download, ReadConfigManager.getInstance().getOffLineDlConfig().getCoins() + ""));
            tvCoinExc.setOnClickListener(this::onCoinExcClicked);
        } else {
            tvCoinExc.setVisibility(View.GONE);
        }

        // Config texts replace the layout defaults only when non-empty. The two button texts get a
        // trailing space.
        if (!TextUtils.isEmpty(rewardInfo.WatchVideoBtnDesc))
            tvGetReward.setText(rewardInfo.WatchVideoBtnDesc + " ");
        if (!TextUtils.isEmpty(rewardInfo.VipBtnDesc)) tvVip.setText(rewardInfo.VipBtnDesc + " ");
        if (!TextUtils.isEmpty(rewardInfo.Title)) tvTitle.setText(rewardInfo.Title);

        tvGetReward.setOnClickListener(this::onRewardClicked);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);

        final View maskView = view.findViewById(R.id.main_mask);

        ReadSettingInfo readSetting = ReadConfigManager.getInstance().getReadSettings();
        if (readSetting != null && readSetting.isNight()) {

            maskView.setVisibility(View.VISIBLE);
        } else {

            maskView.setVisibility(View.GONE);
        }

        // The BI page code depends on whether the dialog was opened from reading.
        String pageCode = fromRead ? "12-29-7" : "11-3-6";
        BiStoreEngine.getInstance().addBiData(pageCode, "show", BiStoreEngine.getInstance().buildTrackingMap(0,
                "", ""));
    }

    /**
     * VIP 开通
     */
    private void onVipClicked(View v) {
        if (listener != null) {
            listener.onClickVipButton();
        }
    }

    private void onCoinExcClicked(View v) {
        // The network check runs before the repeat-click check, so every offline tap shows the
        // toast.
        if (!Util.Network.isConnected()) {
            ToastUtil.show(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        // When ClickUtil reports a fast repeat click, the tap is ignored entirely, including the
        // BI event below.
        if (ClickUtil.isFastDoubleClickOneSecond()) {
            return;
        }
        if (listener != null) {
            listener.onClickCoinExc();
        }

        // The click event is logged even when no listener is set.
        String pageCode = fromRead ? "12-29-8" : "11-3-7";
        BiStoreEngine.getInstance().addBiData(pageCode, "click", BiStoreEngine.getInstance()
                .buildTrackingMap(0, "", ""));
    }

    /**
     * 观看视频
     */
    private void onRewardClicked(View v) {

        if (ClickUtil.isFastDoubleClickOneSecond()) {
            return;
        }
        if (listener != null) {
            listener.onClickRewardButton();
        }
    }

    /**
     * 关闭
     */
    private void onCloseClicked(View v) {
        // Close notifies the listener before dismissing, so the callback runs while the dialog is
        // still attached.
        if (ClickUtil.isFastDoubleClickOneSecond()) {
            return;
        }
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    /**
     * 入口创建方法，需要的参数这里传入
     *
     * @param showReward 是否显示观看视频
     */
    public static RewardDownloadDialog newInstance(boolean showReward, boolean fromRead) {

        RewardDownloadDialog dialog = new RewardDownloadDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SHOW_REWARD, showReward);
        bundle.putBoolean(KEY_FROM_READ, fromRead);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 按照dp设置高度
     */
    private void setDialogHeight(int height) {

        Dialog dialog = getDialog();
        if (dialog != null) {

            DisplayMetrics dm = YYScreenUtil.getDisplayMetrics(getContext());
            // Width is the screen width minus 100 dp. Height converts the given dp to pixels; for
            // example, 198 dp becomes dp2px(198).
            dialog.getWindow().setLayout((dm.widthPixels - YYUtils.dp2px(100)), YYUtils.dp2px(height));
        }
    }

    /**
     * The listener is a plain field, not part of the arguments, so a recreated instance has none
     * until this is called again.
     */
    public void setListener(@NonNull RewardDownloadListener listener) {
        this.listener = listener;
    }

    public interface RewardDownloadListener {
        void onClickVipButton();

        void onClickRewardButton();

        void onClose();

        void onClickCoinExc();
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Skips showing when this instance's dialog is already visible. An exception from
        // super.show, such as after state has been saved, is printed and swallowed, so show can do
        // nothing without telling the caller.
        if (getDialog() != null && getDialog().isShowing()) return;
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
