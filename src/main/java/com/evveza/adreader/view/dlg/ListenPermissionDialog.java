/*
 * Builds a full-width dialog offering three ways to keep listening: a VIP button, a rewarded-video
 * entry and a coin-exchange entry. Each entry is shown or hidden from the constructor flags, ad
 * and mode settings, and the exchange config held by ReadStateManager. Taps go to
 * OnListenPermissionListener and are reported through BiReporter and BiStoreEngine; the paid
 * actions first check connectivity and show a toast when offline. The static show() builds, shows
 * and reports the dialog and moves the app-wide playState from "iflyPlaying" to "iflyPause".
 * dismiss() also notifies DialogManager.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import config.ReaderConfig;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ListenPermissionDialog extends Dialog {
    /**
     * Earliest wall-clock time in ms at which a rewarded-video tap is acted on; starts at 0 so the
     * first tap passes, then is pushed 2000 ms ahead.
     */
    private long lastRewardTime;
    private TextView tv_reward_video;
    private View dialog_mask;


    /**
     * setContentView must run before every findViewById below, and tv_reward_video and dialog_mask
     * must be assigned before updateReward and updateMask use them; bookInfo is dereferenced at
     * once, so it cannot be null.
     */
    public ListenPermissionDialog(Context context, BookShelfItem bookInfo, int bookId, int readTime, boolean showVipButton, boolean showVideoButton, OnListenPermissionListener listener) {
        super(context, R.style.dialog);
        setContentView(getLayoutId());
        //弹框展示上报
        BiReporter.reportTts(context, bookInfo.getBookId(), bookInfo.getBookType(),2,"show",readTime+"",bookInfo.getSource());
        setCanceledOnTouchOutside(true);

        ImageView iv_close = findViewById(R.id.iv_close);
        Button vip_button = findViewById(R.id.button);
        vip_button.setVisibility(showVipButton ? View.VISIBLE : View.GONE);
        tv_reward_video = findViewById(R.id.tv_reward_video);
        // readTime is spliced into the label as a count of minutes, e.g. readTime 30 puts 30 into
        // the text.
        tv_reward_video.setText("看视频，获得"+readTime+"分钟听书时长");
        dialog_mask = findViewById(R.id.dialog_mask);
        // Visibility here is final for the VIP and video entries before the coin entry is decided,
        // because the fallback check below reads both.
        updateReward(showVideoButton);
        updateMask(context);
        iv_close.setOnClickListener(v -> onCloseClick(listener, context, bookInfo, readTime, v));
        vip_button.setOnClickListener(v -> onVipClick(context, bookInfo, readTime,listener,  v));
        tv_reward_video.setOnClickListener(new RewardVideoClickListener(this, context, bookInfo, readTime, listener, bookId));
        TextView tv_coin_exc = findViewById(R.id.tv_coin_exc);

        // The coin entry is hidden when there is no exchange config, no listen-exchange part, or
        // the reader mode is 4.
        if (ReadStateManager.getInstance().getExchangeChange()==null||ReadStateManager.getInstance().getExchangeChange().getExchangeListenBk()==null||ReaderConfig.instance.getMode() == 4){
            tv_coin_exc.setVisibility(View.GONE);
        }else {
            CoinExcChangeBean.ExchangeListenBkBean exchangeListenBk = ReadStateManager.getInstance().getExchangeChange().getExchangeListenBk();
            // Shown only when the popup switch equals 1 and at least one level exists, which
            // bindCoinExchange needs for its get(0).
            if (exchangeListenBk.getListenBkPopupSw()==1&&exchangeListenBk.getLevelList() != null&&exchangeListenBk.getLevelList().size() > 0){
                bindCoinExchange(context, exchangeListenBk, tv_coin_exc, listener);
            }else {
                tv_coin_exc.setVisibility(View.GONE);
            }
        }
        // When the coin offer is the only visible entry, it is moved into the reward-video text
        // view; bindCoinExchange then replaces that view's text and its RewardVideoClickListener
        // with the coin-exchange click.
        if (vip_button.getVisibility() == View.GONE && tv_reward_video.getVisibility() == View.GONE && tv_coin_exc.getVisibility() == View.VISIBLE){
            tv_coin_exc.setVisibility(View.GONE);
            tv_reward_video.setVisibility(View.VISIBLE);
            bindCoinExchange(context, ReadStateManager.getInstance().getExchangeChange().getExchangeListenBk(), tv_reward_video, listener);
        }
        Window window = getWindow();
        // getWindow() can return null, so the full-width, wrap-height layout is applied only when
        // a window exists.
        if (window != null){
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    // 供激励视频点击监听器回调
    public static void dispatchRewardVideoClick(ListenPermissionDialog dialog, Context context, BookShelfItem bookInfo, int readTime, OnListenPermissionListener listener, int bookId, View v) {
        dialog.onRewardVideoClick(context, bookInfo, readTime, listener, bookId, v);
    }

    /**
     * A missing ReadSettingInfo is treated as day mode, which hides the mask; the context argument
     * is not read.
     */
    private void updateMask(Context context) {
        ReadSettingInfo info = ReadStateManager.getInstance().getReadSettings();
        if (info != null && info.isNight()) {
            dialog_mask.setVisibility(View.VISIBLE);
        } else {
            dialog_mask.setVisibility(View.GONE);
        }
    }

    private void updateReward(boolean value) {
        // All four must hold: ads not closed, the caller's flag, unlocks remaining, and mode other
        // than 4.
        boolean showReward = !AppConfigCache.getInstance().isAdClosed()
                && value
                && AppInfoUtil.hasUnlockRemaining()
               && ReaderConfig.instance.getMode() != 4;
        tv_reward_video.setVisibility(showReward ? View.VISIBLE : View.GONE);
    }

    private void onCloseClick(OnListenPermissionListener listener, Context context,
                              BookShelfItem bookInfo, int readTime, View v) {
        // The listener is told before the close event is reported and the dialog dismissed;
        // BiReporter's fourth argument marks the action, here 5 for close.
        if (listener != null) {
            listener.onClose();
        }
        BiReporter.reportTts(context, bookInfo.getBookId(), bookInfo.getBookType(),5,"click",readTime+"",bookInfo.getSource());

        dismiss();
    }

    /**
     * Does not dismiss the dialog; closing after a VIP tap is left to the listener.
     */
    private static void onVipClick(Context context, BookShelfItem bookInfo, int readTime, OnListenPermissionListener listener, View v) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(context, "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }

        BiReporter.reportTts(context, bookInfo.getBookId(), bookInfo.getBookType(),3,"click",readTime + "",bookInfo.getSource());
        if (listener != null) {
            listener.clickOpenVipButton();
        }
        HashMap<String, String> map = new HashMap<>();
        BiStoreEngine.getInstance().addBiData("12-38-3", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
    }

    private void onRewardVideoClick(Context context, BookShelfItem bookInfo, int readTime, OnListenPermissionListener listener, int bookId, View v) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(context, "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        // Taps within 2000 ms of an accepted one are dropped, e.g. an accepted tap at 10000 sets
        // 12000, so a tap at 11500 is ignored and one at 12001 passes; offline taps return earlier
        // and never move the limit.
        if (System.currentTimeMillis() > lastRewardTime) {
            BiReporter.reportTts(context, bookInfo.getBookId(), bookInfo.getBookType(),4,"click",readTime + "",bookInfo.getSource());
            if (listener != null) {
                listener.clickRewardVideo(ListenPermissionDialog.this, bookId);
            }
            lastRewardTime = System.currentTimeMillis() + 2000;
            HashMap<String, String> map = new HashMap<>();
            BiStoreEngine.getInstance().addBiData("12-38-2", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
        }
    }

    /**
     * Ascending by coins: a negative result puts v1 first.
     */
    private static int compareCoins(CoinExcChangeBean.LevelListBean v1, CoinExcChangeBean.LevelListBean v2) {
        return v1.getCoins() - v2.getCoins();
    }

    // 金币兑换
    private static void onCoinExcClick(Context context, OnListenPermissionListener listener, View v) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(context, "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }

        if (listener != null) listener.clickCoinExc();
        HashMap<String, String> map = new HashMap<>();
        BiStoreEngine.getInstance().addBiData("12-38-6", "click",
                BiStoreEngine.getInstance().buildQueryMap(0, "", map));
    }

    /**
     * 展示金币兑换按钮文案
     *
     * @param exchangeListenBk 金币兑换配置
     * @param tv_coin_exc      兑换按钮
     */
    private void bindCoinExchange(Context context, CoinExcChangeBean.ExchangeListenBkBean exchangeListenBk, TextView tv_coin_exc,
                                  OnListenPermissionListener listener) {

        // 按金币数从小到大排序
        List<CoinExcChangeBean.LevelListBean> levelListBeans = new ArrayList<>();
        // The levels are copied into a new list, so sorting reorders only the copy and not the
        // config's own list.
        levelListBeans.addAll(exchangeListenBk.getLevelList());
        Collections.sort(levelListBeans, (o1, o2) -> compareCoins(o1, o2));
        // The label uses the cheapest level, e.g. levels of 300 and 100 coins show the 100-coin
        // level's coins and amount.
        tv_coin_exc.setText(getContext().getResources().getString(R.string.coin_exc_listen_time,
                levelListBeans.get(0).getCoins() + "", levelListBeans.get(0).getAmount() + ""));
        tv_coin_exc.setVisibility(View.VISIBLE);
        tv_coin_exc.setOnClickListener(v -> onCoinExcClick(context, listener, v));
        BiStoreEngine.getInstance().addBiData("12-38-5", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", new HashMap<>()));
    }

    public static ListenPermissionDialog show(Context context, BookShelfItem bookInfo, int bookId, int readTime, boolean showVipButton, boolean showVideoButton, OnListenPermissionListener listener) {
        // The constructor already sent the BiReporter show event; this adds the BiStoreEngine show
        // event after the dialog is on screen.
        final ListenPermissionDialog dialog = new ListenPermissionDialog(context, bookInfo, bookId, readTime, showVipButton, showVideoButton, listener);
        dialog.setCancelable(true);
        // Shown directly, without asking DialogManager.tryShowDialog, although dismiss() still
        // reports to DialogManager.
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        BiStoreEngine.getInstance().addBiData("12-38-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
        // 弹窗显示时将讯飞播放状态置为暂停
        if (EvveZaApplication.playState == "iflyPlaying") {
            EvveZaApplication.playState = "iflyPause";
        }
        return dialog;
    }

    @Override
    public void dismiss() {
        // The manager is notified only after the base dismiss has run, so every path that closes
        // through dismiss() reaches it.
        super.dismiss();
        // 通知弹窗管理器已关闭
        DialogManager.getInstance().onDialogDismissed(this);
    }

    /**
     * Overridable so a subclass can supply another layout; the layout must contain every id the
     * constructor looks up.
     */
    protected int getLayoutId() {
        return R.layout.get_listen_book_permission_dlg;
    }

    /**
     * None of the VIP, coin or video callbacks dismisses the dialog; clickRewardVideo receives the
     * dialog and bookId so the receiver can act on both.
     */
    public interface OnListenPermissionListener {
        void clickOpenVipButton();

        void clickCoinExc();

        void clickRewardVideo(ListenPermissionDialog dialog, int bookId);

        void onClose();
    }
}
