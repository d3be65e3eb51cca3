/*
 * Handles taps on the raffle action button. Every tap records the "25-1-2" click first. When
 * AppPrefDao reports permission granted and the raffle view is idle, it sets the button state,
 * fires onRaffleStarted and attaches a RaffleFinishHandler that later closes the dialog. Without
 * permission it only posts a BusStringEvent on the default EventBus.
 */
package com.evveza.adreader.view.dlg;

import android.view.View;

import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.view.NewUserReffle.RaffleButtonView;
import com.evveza.common.eventbus.BusStringEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

class RaffleButtonClickListener implements View.OnClickListener {
    final NewUserRaffleDialog dialog;
    final RaffleButtonView button;
    final NewUserRaffleDialog.RaffleCallback callback;

    RaffleButtonClickListener(NewUserRaffleDialog dialog, RaffleButtonView button,
            NewUserRaffleDialog.RaffleCallback callback) {
        this.dialog = dialog;
        this.button = button;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        BiStoreEngine.getInstance().addBiData("25-1-2", "click", new HashMap<>());
        if (AppPrefDao.isUserPermissionGranted()) {
            // Taps while the raffle is running are ignored beyond the logged click.
            if (!dialog.raffleView.isRunning()) {
                button.setState(5, 0);
                callback.onRaffleStarted(dialog.raffleView, dialog);
                dialog.raffleView.setGameFinishListener(new RaffleFinishHandler(this));
            }
        } else {
            EventBus.getDefault().post(new BusStringEvent(10, "25-1-2"));
        }
    }
}
