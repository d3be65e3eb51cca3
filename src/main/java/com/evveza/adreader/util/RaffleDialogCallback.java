package com.evveza.adreader.util;

import android.app.Activity;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.RaffleApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.adreader.view.dlg.NewUserRaffleDialog;
import com.evveza.adreader.view.dlg.NewUserRaffleResultDialog;
import com.evveza.common.YYHandler;

/**
 * Connects the raffle dialog's events to the result request and to the result dialog.
 */
class RaffleDialogCallback implements NewUserRaffleDialog.RaffleCallback {
    final RaffleConfigListener configListener;
    final Activity activity;

    RaffleDialogCallback(RaffleConfigListener configListener, Activity activity) {
        this.configListener = configListener;
        this.activity = activity;
    }

    private void showResultDialog(Activity activity, NewUserRaffleView view) {
        NewUserRaffleResultDialog.showResultDialog(activity,
                true, view.getRaffleResult(), new ResultDialogCallback(RaffleDialogCallback.this));
    }

    @Override
    public void onRaffleFinished(NewUserRaffleView view) {
        YYHandler.getInstance().runOnUi(() -> showResultDialog(activity, view));
    }

    @Override
    public void onRaffleStarted(NewUserRaffleView view, NewUserRaffleDialog dialog) {
        // The click time is stored before the request, so canShowRaffle blocks the raffle for the
        // rest of today even if the request fails.
        AppPrefDao.saveRaffleClickTime();
        EvveZaApplication.isWelfareNeedRefresh = true;
        // RaffleResultListener uses this start time to keep the spin running for at least 4
        // seconds.
        final long startTime = System.currentTimeMillis();
        RaffleApi.instance().getRaffleResult(
                activity,
                new RaffleResultListener(this,
                        view,
                        dialog,
                        startTime));
    }
}
