/*
 * Runs once the raffle game finishes: it reaches the dialog and callback through the finish
 * handler's click listener, dismisses the dialog, then reports the finished raffle view.
 */
package com.evveza.adreader.view.dlg;

class DismissRaffleRunnable implements Runnable {
    final RaffleFinishHandler gameFinishListener;

    DismissRaffleRunnable(RaffleFinishHandler gameFinishListener) {
        this.gameFinishListener = gameFinishListener;
    }

    @Override
    public void run() {
        gameFinishListener.clickListener.dialog.dismiss();
        gameFinishListener.clickListener.callback
                .onRaffleFinished(gameFinishListener.clickListener.dialog.raffleView);
    }
}
