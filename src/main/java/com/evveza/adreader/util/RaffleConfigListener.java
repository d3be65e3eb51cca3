package com.evveza.adreader.util;

import android.app.Activity;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.newUserRaffle.RaffleConfig;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.view.dlg.NewUserRaffleDialog;
import com.evveza.adreader.view.dlg.ProgressJumpDlg;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

/**
 * Receives the raffle config and shows the raffle dialog on the UI thread. Failures are ignored.
 */
class RaffleConfigListener implements ApiListener {
    final DialogManager dialogManager;
    final Activity activity;

    RaffleConfigListener(DialogManager dialogManager, Activity activity) {
        this.dialogManager = dialogManager;
        this.activity = activity;
    }

    private void showRaffleDialog(Activity activity, RaffleConfig config) {
        // Checked again on the UI thread, because another dialog may have appeared while the
        // request was in flight.
        if (dialogManager.dialog != null && dialogManager.dialog.isShowing() || dialogManager.dialog instanceof ProgressJumpDlg)
            return;

        // The flag serves popFrequency 2 (once per run), and the saved time serves modes 1 and 3.
        EvveZaApplication.isRaffleDialogShown = true;
        AppPrefDao.saveRaffleShowTime();
        dialogManager.dialog = NewUserRaffleDialog.showRaffleDialog(activity, config, new RaffleDialogCallback(this, activity));
    }

    @Override
    public void onFailure(int code, String message) {
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.getCode() != 0) return;

        try {
            RaffleConfig config = AppInfoUtil.toBeanViaJson(response.getData(), RaffleConfig.class);
            if (config != null) {
                YYHandler.getInstance().runOnUi(() -> showRaffleDialog(activity, config));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
