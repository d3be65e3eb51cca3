/*
 * Receives the raffle view's game-finished signal and schedules DismissRaffleRunnable 500 ms later
 * on the calling thread's Looper, which the no-argument Handler requires.
 */
package com.evveza.adreader.view.dlg;

import android.os.Handler;

import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;

class RaffleFinishHandler implements NewUserRaffleView.RaffleGameFinishListener {
    final RaffleButtonClickListener clickListener;

    RaffleFinishHandler(RaffleButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void gameFinish() {
        new Handler().postDelayed(new DismissRaffleRunnable(this), 500);
    }
}
