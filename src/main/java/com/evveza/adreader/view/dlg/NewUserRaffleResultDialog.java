/*
 * Shows the raffle outcome. The constructor fills in the prize description, hides the banner and
 * notice when isActCashUser is false, and picks which buttons appear from the user's cash amount
 * and whether the host activity is a ReadActivity. All four buttons route to the one onClick,
 * which dismisses and, depending on the button and host, calls openCashPage or openBookshelf.
 * Those two helpers log different click events when hosted by NewUserRaffleActivity and use the
 * stored activity to navigate.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.NewUserRaffleActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.newUserRaffle.RaffleResult;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.DialogManager;

import java.util.HashMap;

import annotation.LintSuppress;

public class NewUserRaffleResultDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "NewUserRaffleResultDlg";
    private Activity activity;

    public interface ResultCallback {
    }

    public NewUserRaffleResultDialog(Activity activity, boolean isActCashUser, RaffleResult result,
            ResultCallback callback) {
        super(activity, R.style.dialog_deep_dim);
        BiStoreEngine.getInstance().addBiData("26-1-1", "show", new HashMap<>());
        this.activity = activity;
        this.setContentView(getLayoutResId());

        ImageView closeImageView = findViewById(R.id.iv_close);
        TextView getMoneyTv = findViewById(R.id.tv_get_money_button);
        TextView readTv = findViewById(R.id.tv_read_button);
        TextView yellowBtn = findViewById(R.id.tv_big_button);
        ImageView act_pic = findViewById(R.id.iv_banner);
        TextView tv_notice = findViewById(R.id.tv_notice);
        TextView tv_desc = findViewById(R.id.tv_desc);
        // 如果不是活动期间现金币用户
        if (!isActCashUser) {
            act_pic.setVisibility(View.GONE);
            tv_notice.setVisibility(View.GONE);
        }
        // A missing result, user state or prize stops setup here. No button, not even the close
        // icon, gets a click listener, and the night mask keeps its layout default.
        if (result == null || result.getUserState() == null || result.getPrize() == null) {
            return;
        }
        try {
            RaffleResult.UserStateBean state = result.getUserState();
            tv_desc.setText(result.getPrize().getDe());

            // 是否满30值
            boolean isFull30 = state.getCashAmount() >= 30;
            boolean isInReader = activity instanceof ReadActivity;

            // For example, a cashAmount of 30 in ReadActivity shows only the big button as "去提现",
            // which opens the cash page. A cashAmount of 12 outside the reader shows it as "去阅读",
            // which opens the bookshelf.
            if (isFull30 && isInReader) {
                getMoneyTv.setVisibility(View.GONE);
                readTv.setVisibility(View.GONE);
                yellowBtn.setVisibility(View.VISIBLE);
                yellowBtn.setText("去提现");
                BiStoreEngine.getInstance().addBiData("1-6-3", "show", new HashMap<>());
            } else if (!isFull30 && !isInReader) {
                getMoneyTv.setVisibility(View.GONE);
                readTv.setVisibility(View.GONE);
                yellowBtn.setVisibility(View.VISIBLE);
                yellowBtn.setText("去阅读");
                BiStoreEngine.getInstance().addBiData("1-6-4", "show", new HashMap<>());
            } else if (!isFull30) {
                getMoneyTv.setVisibility(View.GONE);
                readTv.setVisibility(View.GONE);
                yellowBtn.setVisibility(View.GONE);
            }

            closeImageView.setOnClickListener(this);
            getMoneyTv.setOnClickListener(this);
            readTv.setOnClickListener(this);
            yellowBtn.setOnClickListener(this);
            ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
            if (readSettings != null && readSettings.isNight()) {
                findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.dialog_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event is logged first, even when activity is null; only the navigation is skipped then.
     */
    private void openCashPage() {
        if (activity instanceof NewUserRaffleActivity) {
            BiStoreEngine.getInstance().addBiData("1-6-3", "click", new HashMap<>());
        } else {
            BiStoreEngine.getInstance().addBiData("26-1-2", "click", new HashMap<>());
        }
        if (activity == null) {
            return;
        }
        WebViewActivity.showWithTrace(activity, "https://h5.reader.example/cash?YYFullScreen=1", "unknown", "",
                "1-6-2");
    }

    private static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Unlike openCashPage, a null activity returns here before any event is logged.
     */
    private void openBookshelf() {
        if (activity == null) {
            return;
        }
        if (activity instanceof NewUserRaffleActivity) {
            BiStoreEngine.getInstance().addBiData("1-6-4", "click", new HashMap<>());
        } else {
            BiStoreEngine.getInstance().addBiData("26-1-3", "click", new HashMap<>());
        }
        final String url = "evveza://tab/bookShelf";
        // Inside ReadActivity only the click is logged and no navigation happens, so in the reader
        // the dialog's dismissal is the whole effect.
        if (!(activity instanceof ReadActivity)) {
            AppInfoUtil.openUrlWithTab(activity, url, "", "");
        }
    }

    public static NewUserRaffleResultDialog showResultDialog(Activity activity, boolean isActCashUser,
            RaffleResult result, ResultCallback callback) {
        if (isActivityGone(activity)) {
            return null;
        }
        NewUserRaffleResultDialog dialog = new NewUserRaffleResultDialog(activity, isActCashUser, result, callback);
        // A refused show returns null, but the "26-1-1" show event from the constructor has
        // already been recorded.
        if (!DialogManager.getInstance().tryShowDialog(dialog, activity)) {
            return null;
        }
        dialog.setCancelable(true);
        // Back still cancels, but touches outside do not, unlike the other two dialogs in this
        // package.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Recorded only after a successful show.
        BiStoreEngine.getInstance().addBiData("1-6-2", "show", new HashMap<>());

        return dialog;
    }

    @Override
    public void dismiss() {
        // Reports every dismissal to DialogManager, pairing with tryShowDialog in
        // showResultDialog.
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }

    protected int getLayoutResId() {
        return R.layout.new_user_raffle_result_dlg;
    }

    @Override
    @LintSuppress("NonConstantResourceId")
    public void onClick(View v) {
        // Close only logs and dismisses. The other cases dismiss and navigate, and the read button
        // navigates before dismissing.
        switch (v.getId()) {
            case R.id.iv_close: {
                BiStoreEngine.getInstance().addBiData("1-6-5", "click", new HashMap<>());
                dismiss();
                break;
            }
            case R.id.tv_get_money_button: {
                dismiss();
                openCashPage();
                break;
            }
            case R.id.tv_read_button: {
                openBookshelf();
                dismiss();
                break;
            }
            case R.id.tv_big_button: {
                // The host activity, not the button label, decides the target. This matches the
                // labels the constructor sets.
                dismiss();
                if (activity instanceof ReadActivity) {
                    openCashPage();
                } else {
                    openBookshelf();
                }
                break;
            }
            default:
                break;
        }
    }
}
