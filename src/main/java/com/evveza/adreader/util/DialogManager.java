package com.evveza.adreader.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.service.api.RaffleApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.NewUserRaffleDialog;
import com.evveza.adreader.view.dlg.ProgressJumpDlg;
import com.evveza.adreader.view.dlg.RecommendBookDialog2;
import com.evveza.common.YYHandler;
import com.evveza.common.util.Util;

/**
 * Dialog控制中心，避免同时展示多个Dialog
 */
public class DialogManager {
    final String TAG = "DialogManager";

    /**
     * Single shared instance. All fields below are shared state for every caller, and outside
     * getInstance nothing guards them with a lock.
     */
    private static DialogManager instance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null)
                    instance = new DialogManager();
            }
        }
        return instance;
    }

    /**
     * The one dialog this manager treats as current. RaffleConfigListener reads and replaces it
     * directly, which is why it is package-visible.
     */
    Dialog dialog;
    /**
     * True while a raffle config request is in flight, and canShowRaffle refuses while it is set.
     * It changes only through setRaffleRequesting.
     */
    private boolean raffleRequesting;
    private int retryCount;


    /**
     * 移除不符合条件的弹框
     */
    public void dismissIneligibleDialog(AppBasicInfo.CashRaffleCfgBean cashRaffleCfg) {
        // Dismisses the tracked raffle dialog with a toast when the config no longer qualifies.
        // That is the case when activation is outside days 0..6, the account status is not 0, a
        // draw already happened today, or the config is null. It does nothing unless the tracked
        // dialog is a NewUserRaffleDialog, and any exception is printed and swallowed.
        try {
            if (dialog != null && dialog instanceof NewUserRaffleDialog) {
                if (cashRaffleCfg != null) {
                    int days = AppUtils.DateHelper.getDaysSince(cashRaffleCfg.getActivateTime());
                    // Uses the same 0..6 day window as canShowRaffle, and a negative day count
                    // also fails.
                    if (days > 6 || days < 0) {
                        if (dialog != null && dialog instanceof NewUserRaffleDialog && dialog.isShowing()) {
                            dismissWithToast(dialog, "此活动仅限新用户参与~");
                            return;
                        }
                    }
                    if (cashRaffleCfg.getWithdrawAcctStatus() != 0) {
                        dismissWithToast(dialog, "账户异常~");
                        return;
                    }
                    String lastDrawTime = cashRaffleCfg.getLastDrawTime();
                    if (!TextUtils.isEmpty(lastDrawTime) && AppUtils.DateHelper.isToday(lastDrawTime)) {
                        dismissWithToast(dialog, "今天已抽过奖~");
                    }
                } else {
                    dismissWithToast(dialog, "此活动仅限新用户参与~");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the raffle config only when canShowRaffle passes. On success the listener shows the
     * dialog.
     */
    public void requestRaffleConfig(final Activity activity) {
        try {
            if (!this.canShowRaffle(activity)) {
                return;
            }
            RaffleApi.instance().getRaffleConfig(activity, new RaffleConfigListener(this, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestRaffleConfigDelayed(Activity source, long delayMs) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestRaffleConfig(source);
            }
        }, delayMs);
    }

    /** Same as {@link #requestRaffleConfigDelayed}: a tab that becomes visible asks for the raffle. */
    public void showDialogDelayed(Activity source, long delayMs) {
        requestRaffleConfigDelayed(source, delayMs);
    }

    /** Same as {@link #requestRaffleConfigDelayed}. */
    public void scheduleShow(Activity source, long delayMs) {
        requestRaffleConfigDelayed(source, delayMs);
    }

    /**
     * Same as {@link #requestRaffleConfigDelayed}: the request re-checks {@link #canShowRaffle},
     * so a page that no longer qualifies shows nothing.
     */
    public void dismissDelayed(Activity source, long delayMs) {
        requestRaffleConfigDelayed(source, delayMs);
    }

    /**
     * 判断是否可以展示某个弹框
     *
     * @return true:可以展示; false:不可以展示
     */
    public boolean canShowDialog(FragmentActivity activity) {
        // Returns false if any of the three tagged dialog fragments, or the tracked dialog, is
        // showing. Any exception, such as a fragment whose dialog is null, falls through to true.
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("app_dialog_tip_login");
            if (fragment != null && fragment instanceof DialogFragment) {
                if (((DialogFragment) fragment).getDialog().isShowing()) {
                    return false;
                }
            }
            Fragment tiRed = fragmentManager.findFragmentByTag("app_dialog_tip_red_packet");
            if (tiRed != null && tiRed instanceof DialogFragment) {
                if (((DialogFragment) tiRed).getDialog().isShowing()) {
                    return false;
                }
            }
            Fragment signInFM = fragmentManager.findFragmentByTag("cash7SignIn");
            if (signInFM != null && signInFM instanceof DialogFragment) {
                if (((DialogFragment) signInFM).getDialog().isShowing()) {
                    return false;
                }
            }
            if (dialog != null && dialog.isShowing()) {
                return false;
            }
        } catch (Exception ignore) {
        }
        return true;
    }

    public void onDialogDismissed(Dialog dialog) {
        // Clears the tracked dialog when it is the one being dismissed, or when it is no longer
        // showing, so a stale reference does not block later dialogs.
        if (dialog == this.dialog || this.dialog != null && !this.dialog.isShowing()) {
            this.dialog = null;
        }
    }

    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Claims the single dialog slot and returns true when the caller may show its dialog. A
     * RecommendBookDialog2 gives way whenever the raffle could show. An exception also returns
     * true, but then the dialog is not recorded.
     */
    public boolean tryShowDialog(Dialog dialog, Activity source) {
        try {
            if (dialog instanceof RecommendBookDialog2) {
                if (canShowRaffle(source)) {
                    return false;
                }
            }
            // A tracked ProgressJumpDlg blocks every other dialog, even when it is not showing.
            if ((this.dialog == null || !this.dialog.isShowing()) && !(this.dialog instanceof ProgressJumpDlg)) {
                this.dialog = dialog;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    private void dismissWithToast(final Dialog target, final String msg) {
        YYHandler.getInstance().runOnUi(() -> {
            ToastUtil.showToast(target.getContext().getApplicationContext(), msg, Toast.LENGTH_LONG);
            target.dismiss();
        });
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Checks in order: no blocking dialog, no request in flight, network, account status,
     * activation within 7 days, not clicked today, pop frequency, not drawn today, and the read
     * condition for the next draw. Any exception returns false.
     */
    public boolean canShowRaffle(Activity activity) {
        try {
            if ((dialog != null && dialog.isShowing()) || dialog instanceof ProgressJumpDlg)
                return false;

            if (raffleRequesting)
                return false;

            if (!Util.Network.isConnected())
                return false;

            AppBasicInfo.CashRaffleCfgBean cashRaffleCfg = AppConfigCache.getInstance().getCashRaffleCfg();
            if (cashRaffleCfg == null || cashRaffleCfg.getWithdrawAcctStatus() != 0) {
                return false;
            }

            int days = AppUtils.DateHelper.getDaysSince(cashRaffleCfg.getActivateTime());
            if (days > 6 || days < 0) {
                return false;
            }

            boolean clickedToday = AppUtils.DateHelper.isToday(AppPrefDao.getRaffleClickTime());
            if (clickedToday)
                return false;

            int popFrequency = cashRaffleCfg.getPopFrequency();
            long raffleShowTime = AppPrefDao.getRaffleShowTime();
            String showTimeStr = Util.Time.millis2String(raffleShowTime);//上次展示的时间

            boolean showduplicated = false;

            // popFrequency 1 allows one show per day, 2 one per process run, and 3 requires at
            // least 3 hours between shows (3*60*60*1000 = 10,800,000 ms). Any other value sets no
            // frequency limit.
            switch (popFrequency) {
                case 1:
                    showduplicated = AppUtils.DateHelper.isToday(showTimeStr);
                    if (showduplicated) {
                        return false;
                    }
                    break;
                case 2:
                    if (EvveZaApplication.isRaffleDialogShown) {
                        return false;
                    } else {
                        showduplicated = AppUtils.DateHelper.isToday(showTimeStr);
                    }
                    break;
                case 3:
                    long now = System.currentTimeMillis();

                    long millisTargetDay = now - raffleShowTime;
                    if (millisTargetDay < 3 * 60 * 60 * 1000) {
                        return false;
                    } else {
                        showduplicated = AppUtils.DateHelper.isToday(showTimeStr);
                    }
                    break;
            }

            String lastDrawTime = cashRaffleCfg.getLastDrawTime();
            if (AppUtils.DateHelper.isToday(lastDrawTime)) {
                return false;
            }


            // The read condition applies only when the raffle has not been shown today. A repeat
            // show on the same day skips it.
            if (!showduplicated) {
                int drawnCnt = cashRaffleCfg.getDrawnCnt();
                // drawnCnt selects the condition for the next draw, so only 0..6 is accepted. A
                // condList with fewer than drawnCnt+1 entries throws, and the catch returns false.
                if (drawnCnt > 6 || drawnCnt < 0) {
                    return false;
                }

                AppBasicInfo.CashRaffleCfgBean.CondListBean condListBean = cashRaffleCfg.getCondList().get(drawnCnt);
                int type = cashRaffleCfg.getCondType();
                // condType 1 compares read minutes with am, and 2 compares today's chapter count
                // with am. Any other type passes.
                switch (type) {
                    case 1:
                        long readTimes = AppPrefDao.getReadMinutes(activity);
                        return readTimes >= condListBean.getAm();
                    case 2:
                        long readWords = AppPrefDao.getTodayChapterCount();
                        return readWords >= condListBean.getAm();
                    default:
                        break;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public boolean getRaffleRequesting() {
        return this.raffleRequesting;
    }

    public void setRaffleRequesting(boolean raffleRequesting) {
        this.raffleRequesting = raffleRequesting;
    }
}
