/*
 * Process-wide singleton that decides which dialog appears and guards against duplicates. Queued
 * dialogs go through enqueue: the first one posts showNext 160 ms later, and any others that
 * arrive in that window join the batch. showNext shows the highest-priority dialog of the batch
 * and drops the rest. While that dialog is current, further queued requests are discarded until
 * BaseDialog.dismiss calls clearCurrent. The other show methods bypass the queue and refuse only
 * when a BaseDialog already sits under the same tag; the is...Showing methods report whether the
 * dialog under a fixed tag is visible.
 */
package com.evveza.adreader.view.dlg.base;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.dialogFragment.BaseDialogFragment2;
import com.evveza.adreader.ui.dialogFragment.Cash7SignInDialogFragment;
import com.evveza.adreader.ui.dialogFragment.PushCloseTipsDialog;
import com.evveza.adreader.ui.read.GuideVipDialog;
import com.evveza.adreader.ui.read.ReadPermissionDialog;
import com.evveza.adreader.ui.read.ReadPrivacyDialog;
import com.evveza.adreader.ui.read.WebViewBottomSheetDialog;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.dlg.AppAlertDialog;
import com.evveza.adreader.view.dlg.AppWelfareDialog;
import com.evveza.adreader.view.dlg.BenefitLoginTipDialog;
import com.evveza.adreader.view.dlg.ConfirmDialog;
import com.evveza.adreader.view.dlg.ExchangeVipDialog;
import com.evveza.adreader.view.dlg.LotteryResultDialog;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.adreader.view.dlg.TipDialog;
import com.evveza.adreader.view.dlg.UnlockAutoPageDialog;
import com.evveza.adreader.view.dlg.VipDialog;
import com.evveza.adreader.view.dlg.WebDialog;
import com.evveza.adreader.view.dlg.WelfareSignDialog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.util.LanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogManager {
    private static DialogManager instance;

    /**
     * Dialogs waiting for the next showNext pass; it is emptied on each pass, so only one batch
     * waits at a time.
     */
    private List<BaseDialog> pendingQueue = new ArrayList<>();
    /**
     * Queued dialog picked by the last showNext; while non-null it blocks enqueue, scheduleShow
     * and showNext until clearCurrent runs.
     */
    private BaseDialog currentDialog = null;
    /**
     * Created on first scheduling with the no-argument constructor, so it posts to the Looper of
     * the thread that first queues a dialog.
     */
    private Handler handler;

    /**
     * Higher values win in showNext. The welfare login tip reuses priorityVoice, so it ties with
     * voice paging, and whichever was enqueued first wins.
     */
    private final int priorityGuideVip = 22;
    private final int priorityVoice = 21;
    private final int priorityWelfareSign = 20;
    private final int priorityPush = 19;

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    private void enqueue(BaseDialog dialog) {
        // Requests made while a queued dialog is current are dropped, not kept for later.
        if (currentDialog != null) {
            return;
        }
        pendingQueue.add(dialog);
        scheduleShow(() -> showNext());
    }

    private void scheduleShow(Runnable runnable) {
        if (currentDialog != null) {
            return;
        }

        int size = pendingQueue.size();
        // Only the first dialog of a batch posts; dialogs added within the delay are picked up by
        // that same post. Example: guide VIP (22) then push tips (19) queued 50 ms apart lead to
        // one showNext 160 ms after the first, which shows guide VIP.
        if (size != 1) {
            return;
        }

        if (handler == null) {
            handler = new Handler();
        }
        // Removes every pending post on this handler, so at most one showNext waits at a time.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, 160L);
    }

    private void showNext() {
        if (currentDialog != null) {
            return;
        }

        if (pendingQueue.size() <= 0) {
            return;
        }

        currentDialog = pendingQueue.get(0);

        // pick the pending dialog with the highest priority
        for (BaseDialog baseDialog : pendingQueue) {
            // The strict comparison keeps the earliest-queued dialog when priorities tie.
            if (currentDialog.priority < baseDialog.priority) {
                currentDialog = baseDialog;
            }
        }

        // Dialogs that lost the batch are discarded here, not re-queued.
        pendingQueue.clear();
        Fragment fragment = currentDialog.manager.findFragmentByTag(currentDialog.tag);
        // Another BaseDialog is already attached under the same tag, so the chosen one is not
        // shown.
        if (fragment instanceof BaseDialog) {
            return;
        }
        currentDialog.show(currentDialog.manager, currentDialog.tag);
    }

    public void showExitReadNewDialog(FragmentManager fragmentManager, String tip, String cancelText, String confirmText, int rotate, TipDialog.TipListener listener) {
        // The tip text passes through LanguageUtil.getRealStr; the cancel and confirm labels are
        // used as given.
        TipDialog tipDialog = TipDialog.newInstance(LanguageUtil.getRealStr(tip), cancelText, confirmText, rotate);
        tipDialog.setListener(listener);

        // The dialog is built and given its listener before this check. If a BaseDialog already
        // holds the tag, the new instance is discarded and the existing one keeps its own
        // listener.
        Fragment fragment = fragmentManager.findFragmentByTag("dialog_exit_read_new");
        if (fragment instanceof BaseDialog) {
            return;
        }

        tipDialog.show(fragmentManager, "dialog_exit_read_new");
    }

    /**
     * Returns the dialog even when enqueue discarded it, so callers holding it cannot assume it
     * will appear.
     */
    public VipDialog showVoicePagingDialog(FragmentManager manager, VipDialog.VipDialogListener listener) {
        VipDialog vipDlg = VipDialog.newInstance();
        vipDlg.setShowParams(manager, priorityVoice, "tag_voice_paging");
        vipDlg.setCallback(listener);
        enqueue(vipDlg);
        return vipDlg;
    }

    /**
     * Assumes anything stored under the tag is an ExchangeVipDialog. Returns true only when the
     * fragment exists, has created its Dialog, and that Dialog is visible; the checks below follow
     * the same pattern.
     */
    public boolean isExchangeVipShowing(FragmentManager fragmentManager) {
        ExchangeVipDialog exchangeVipDialog = (ExchangeVipDialog) fragmentManager.findFragmentByTag("dialog_exchange_vip");
        return exchangeVipDialog != null
                && exchangeVipDialog.getDialog() != null
                && exchangeVipDialog.getDialog().isShowing();
    }

    public boolean isExitReadShowing(FragmentManager fragmentManager) {
        TipDialog tipDialog = (TipDialog) fragmentManager.findFragmentByTag("dialog_exit_read_new");
        return tipDialog != null
                && tipDialog.getDialog() != null
                && tipDialog.getDialog().isShowing();
    }

    public boolean isExitRecommendShowing(FragmentManager fragmentManager) {
        ExitRecommendDialog exitRecommendDialog = (ExitRecommendDialog) fragmentManager.findFragmentByTag("read_new_quit_tag");
        return exitRecommendDialog != null
                && exitRecommendDialog.getDialog() != null
                && exitRecommendDialog.getDialog().isShowing();
    }

    public boolean isReadPermissionShowing(FragmentManager fragmentManager) {
        ReadPermissionDialog readPermissionDialog = (ReadPermissionDialog) fragmentManager.findFragmentByTag("POP_READ_PERMISSION");
        return readPermissionDialog != null
                && readPermissionDialog.getDialog() != null
                && readPermissionDialog.getDialog().isShowing();
    }

    public boolean isReadPrivacyShowing(FragmentManager fragmentManager) {
        ReadPrivacyDialog readPrivacyDialog = (ReadPrivacyDialog) fragmentManager.findFragmentByTag("POP_READ_PRIVACY");
        return readPrivacyDialog != null
                && readPrivacyDialog.getDialog() != null
                && readPrivacyDialog.getDialog().isShowing();
    }

    public boolean isVipDialogShowing(FragmentManager fragmentManager) {
        // The tag vipDialog resolves to a WebViewBottomSheetDialog here, not a VipDialog.
        WebViewBottomSheetDialog webViewBottomSheetDialog = (WebViewBottomSheetDialog) fragmentManager.findFragmentByTag("vipDialog");
        return webViewBottomSheetDialog != null
                && webViewBottomSheetDialog.getDialog() != null
                && webViewBottomSheetDialog.getDialog().isShowing();
    }

    public boolean isPromptDialogShowing(FragmentManager fragmentManager) {
        // Uses the tag constant defined on RewardDownloadDialog instead of a literal.
        RewardDownloadDialog rewardDownloadDialog = (RewardDownloadDialog) fragmentManager.findFragmentByTag(RewardDownloadDialog.rewardDownloadTag);
        return rewardDownloadDialog != null
                && rewardDownloadDialog.getDialog() != null
                && rewardDownloadDialog.getDialog().isShowing();
    }

    public boolean isUnlockAutoPageShowing(FragmentManager fragmentManager) {
        UnlockAutoPageDialog unlockAutoPageDlg = (UnlockAutoPageDialog) fragmentManager.findFragmentByTag("UnlockAutoPageDlg");
        return unlockAutoPageDlg != null
                && unlockAutoPageDlg.getDialog() != null
                && unlockAutoPageDlg.getDialog().isShowing();
    }

    /**
     * Fragments under the tag that are not BaseDialog are left alone. Going through
     * BaseDialog.dismiss also clears the queue's current slot.
     */
    public void dismissByTag(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment instanceof BaseDialog) {
            BaseDialog base = (BaseDialog) fragment;
            base.dismiss();
        }
    }

    /**
     * Called from BaseDialog.dismiss for every BaseDialog, including ones shown outside the queue.
     */
    public void clearCurrent() {
        this.currentDialog = null;
    }

    public boolean isCurrentShowing() {
        // Checks attachment to a FragmentManager rather than Dialog visibility, and is false once
        // clearCurrent has run.
        return currentDialog != null && currentDialog.isAdded();
    }

    public void showAlertDialog(FragmentManager fragmentManager, String message, String content) {
        BaseDialog appAlertDialog = AppAlertDialog.newInstance(message, content);

        Fragment fragment = fragmentManager.findFragmentByTag("dialog_alert_dialog");
        if (fragment instanceof BaseDialog) {
            return;
        }
        appAlertDialog.show(fragmentManager, "dialog_alert_dialog");
    }

    public void showConfirmDialog(FragmentManager fragmentManager, String tip, String cancelText, String confirmText, int rotate, ConfirmDialog.ConfirmDialogListener listener) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(tip, cancelText, confirmText, rotate);
        confirmDialog.setListener(listener);
        // Uses tag dialog_exit_read, separate from the dialog_exit_read_new tag of
        // showExitReadNewDialog, so both can be shown at once.
        Fragment fragment = fragmentManager.findFragmentByTag("dialog_exit_read");
        if (fragment instanceof BaseDialog) {
            return;
        }
        confirmDialog.show(fragmentManager, "dialog_exit_read");
    }

    /**
     * The caller's tag is also the duplicate key, so different tags allow several WebDialogs at
     * once.
     */
    public void showTaggedDialog(FragmentManager fragmentManager, String tag, String url) {
        BaseDialog webDialog = WebDialog.newInstance(url);

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof BaseDialog) {
            return;
        }
        webDialog.show(fragmentManager, tag);
    }

    public void showAppWelfareDialog(FragmentManager fragmentManager, boolean isSignH5, int type, int signRewardActionWay, String imgUrl, String rewardResult, AppWelfareDialog.WelfareCallback callback) {
        AppWelfareDialog appWelfareDialog = AppWelfareDialog.newInstance(isSignH5, type, signRewardActionWay, imgUrl, rewardResult);
        appWelfareDialog.setListener(callback);
        Fragment fragment = fragmentManager.findFragmentByTag("dialog_app_welfare");
        if (fragment instanceof BaseDialog) {
            return;
        }
        appWelfareDialog.show(fragmentManager, "dialog_app_welfare");
    }

    public void showWelfareSignDialog(FragmentManager manager, String title, String btnText, String iconUrl, String bigIconUrl, WelfareSignDialog.OnRewardListener listener) {
        WelfareSignDialog dialog = WelfareSignDialog.newInstance(title, btnText, iconUrl, bigIconUrl);
        dialog.setShowParams(manager, priorityWelfareSign, "tag_welfare_sign");
        dialog.setRewardListener(listener);
        enqueue(dialog);
    }

    public void showWelfareLoginTip(FragmentManager manager, BenefitLoginTipDialog.OnLoginListener listener) {
        BenefitLoginTipDialog dialog = BenefitLoginTipDialog.newInstance();
        dialog.setShowParams(manager, priorityVoice, "tag_welfare_login_tip");
        dialog.setOnLoginListener(listener);
        enqueue(dialog);
    }

    public void showSignInDialog(FragmentManager manager, final String tag) {
        BaseDialogFragment2 dialog = Cash7SignInDialogFragment.newInstance();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment instanceof BaseDialog) {
            return;
        }
        dialog.show(manager, tag);

        // After showing, records a 30-6-1 show event whose extra type is the cached sign-in
        // buttonType turned into a string.
        AppBasicInfo.Cash7SignInBean signInInfo = AppConfigCache.getInstance().getCash7SignIn();
        Map<String, String> extraV = new HashMap<>();
        extraV.put("type", signInInfo.buttonType + "");
        BiStoreEngine.getInstance().addBiData("30-6-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", extraV));
    }

    public void showExchangeVipDialog(Context context, FragmentManager fragmentManager, boolean isAutoRenew, int vipGold, int vipDays, int type, int vipDay, String from, ApiListener listener) {
        ExchangeVipDialog exchangeVipDialog = ExchangeVipDialog.newInstance(isAutoRenew, vipGold, vipDays);
        // The exchange request is sent only when the dialog invokes this callback, using type,
        // vipDay and from. isAutoRenew, vipGold and vipDays go only to the dialog's factory.
        exchangeVipDialog.setListener(() -> exchangeVip(context, type, vipDay, from, listener));

        Fragment fragment = fragmentManager.findFragmentByTag("dialog_exchange_vip");
        if (fragment instanceof BaseDialog) {
            return;
        }
        exchangeVipDialog.show(fragmentManager, "dialog_exchange_vip");
    }

    public void showGuideVipDialog(FragmentManager manager) {
        BaseDialog guideDlg = GuideVipDialog.newInstance();
        guideDlg.setShowParams(manager, priorityGuideVip, "guide_vip_dlg");
        enqueue(guideDlg);
    }

    public void showLotteryResultDialog(FragmentManager manager, String toastText) {
        BaseDialog dialog = LotteryResultDialog.newInstance(toastText);
        Fragment fragment = manager.findFragmentByTag("dialog_lottery_result");
        if (fragment instanceof BaseDialog) {
            return;
        }
        dialog.show(manager, "dialog_lottery_result");
    }

    public void showPushCloseTips(FragmentManager manager) {
        BaseDialog pushCloseTipsDlg = new PushCloseTipsDialog();
        pushCloseTipsDlg.setShowParams(manager, priorityPush, "tag_push_close_tips");
        enqueue(pushCloseTipsDlg);
    }

    /**
     * Delegates to UserApi; the result reaches the caller's ApiListener.
     */
    private static void exchangeVip(Context context, int type, int vipDay, String from, ApiListener listener) {
        UserApi.instance().exchangeVip(context, type, vipDay, from, listener);
    }
}
