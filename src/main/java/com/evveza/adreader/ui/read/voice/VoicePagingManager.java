/*
 * Shows the voice paging dialog and handles its choices: opening VIP and login go to the
 * VoicePagingCallback, a coin exchange runs through CoinExchanger, and a reward video runs through
 * RewardAdHandler. A successful exchange and a granted reward both save the paging time through
 * AppPrefDao. Two static flags carry the video outcome from the ad callbacks to restorePageTurn.
 */
package com.evveza.adreader.ui.read.voice;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.CoinExchanger;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.VipDialog;
import com.evveza.adreader.view.dlg.base.DialogManager;
import com.evveza.common.YYHandler;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;

import java.util.HashMap;

import ads.AdInstance;
import ad.reward.AdCallbackDispatcher;
import reward.RewardAdCallback;

public class VoicePagingManager {

    private static final String TAG = "VoicePaging";
    private VipDialog dialog;
    private final VoicePagingCallback callback;

    public interface VoicePagingCallback {
        void clickOpenVipButton();

        void onLogin(String web_data);

        void onCoinExcSuccess(String result);

        void onVideoCompleted();
    }

    // 翻页是否已恢复
    private static boolean pageTurnRestored = true;
    // 激励视频奖励是否已发放
    private static boolean rewardGranted = false;

    public VoicePagingManager(VoicePagingCallback callback) {
        this.callback = callback;

    }

    private void showRewardAd(ReadActivity readActivity, BookShelfItem book) {
        // Cleared before each video so a reward from an earlier video cannot trigger the toast.
        rewardGranted = false;
        String taskId = AppUtils.buildTaskReportJson(readActivity, book.getBookId(), book.getChapterIndex());
        RewardAdHandler rewardAdHandler = new RewardAdHandler(55,
                book.getBookId(), book.getChapterIndex(), taskId);
        rewardAdHandler.setCallback(new RewardAdCallback() {
            @Override
            public void onAdPreload() {
                AdCallbackDispatcher.onAdPreload(this);
            }

            @Override
            public void onAdShow(AdInstance adInstance) {
                AdCallbackDispatcher.onAdShow(this, adInstance);
            }

            @Override
            public void onAdHide() {
                // Marks that a video ran, so the next restorePageTurn does its work even without a
                // reward.
                pageTurnRestored = false;
            }

            @Override
            public void onAdClose(boolean b, boolean b1) {
                AdCallbackDispatcher.showRewardHint(this, b, b1);
                // Nothing happens once readActivity.isRunning is false; otherwise a true b makes
                // the activity run onResume again.
                if (!readActivity.isRunning) return;
                if (b) {
                    readActivity.onResume();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {}

            @Override
            public void onReward(Context context, AdRequest2 rewardAdInfo) {
                if (callback != null) {
                    callback.onVideoCompleted();
                }
                rewardGranted = true;
                AppPrefDao.saveReadVoicePagingTime();
            }
        });
        rewardAdHandler.show(readActivity);
    }

    public void dismissDialog() {
        // Requiring a fragment manager skips a dialog that was never shown or is already gone; the
        // state-loss variant still works after the activity has saved its state.
        if (dialog != null && dialog.getFragmentManager() != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isAdded();
    }

    /**
     * Returns at once unless an ad was hidden; after one it closes the dialog and shows the toast
     * only if the reward was granted, then sets the flag so a second call does nothing.
     */
    public void restorePageTurn(ReadActivity readActivity) {
        if (pageTurnRestored) return;
        // 只有激励视频奖励到账才提示「今日翻页功能已开启」
        if (rewardGranted) {
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.show(readActivity, "今日翻页功能已开启", Toast.LENGTH_SHORT);
        }
        pageTurnRestored = true;
    }

    public void showDialog(ReadActivity readActivity, BookShelfItem book) {
        // Each call replaces the stored dialog, so dismissDialog and isDialogShowing only see the
        // latest one.
        dialog = DialogManager.getInstance().showVoicePagingDialog(readActivity.getSupportFragmentManager(), new VipDialog.VipDialogListener() {
            @Override
            public void clickOpenVipButton() {
                if (callback != null) {
                    callback.clickOpenVipButton();
                }
            }

            @Override
            public void onLogin(String web_data) {
                if (callback != null) {
                    callback.onLogin(web_data);
                }
            }

            @Override
            public void onCoinExchange(int coin, int needVip) {
                // Both outcomes post their UI work to the UI thread through YYHandler.
                new CoinExchanger(new CoinExchanger.ExchangeListener() {
                    @Override
                    public void onSuccess(@NonNull String msg, int freeTime) {
                        AppPrefDao.saveReadVoicePagingTime();
                        YYHandler.getInstance().runOnUi(() -> dismissAndNotify(freeTime));
                    }

                    @Override
                    public void onError(@NonNull String msg) {
                        YYHandler.getInstance().runOnUi(() -> showToast(msg));
                    }

                    private static void showToast(String text) {
                        ToastUtil.show(EvveZaApplication.getContext(), text, Toast.LENGTH_SHORT);
                    }

                    private void dismissAndNotify(int freeTime) {
                        if (dialog != null && dialog.getFragmentManager() != null) {
                            dialog.dismissAllowingStateLoss();
                        }
                        if (callback != null) {
                            // freeTime is passed on as a decimal string, e.g. 30 becomes "30".
                            callback.onCoinExcSuccess(String.valueOf(freeTime));
                        }
                    }
                }).exchange(readActivity, String.valueOf(coin), "", needVip, 6);
            }

            @Override
            public void onVideoReward(VipDialog dialog) {
                // The video is tied to the book and chapter given to showDialog; the dialog
                // argument is not used.
                showRewardAd(readActivity, book);
            }

            @Override
            public void onClose() {
                Log.d(TAG, "VoicePaging disMiss: ");
                // Closing only logs and records a click event; the paging flags are left
                // unchanged.
                BiStoreEngine.getInstance().addBiData("12-41-3", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", new HashMap<>()));
            }
        });
    }

}
