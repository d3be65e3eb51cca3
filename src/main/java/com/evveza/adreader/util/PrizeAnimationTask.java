package com.evveza.adreader.util;

import com.evveza.adreader.bean.newUserRaffle.RaffleResult;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;

/**
 * Shows the prize once the delay ends, using the same id-minus-1 index as applyPrize.
 */
class PrizeAnimationTask implements Runnable {
    final RaffleResultListener resultListener;
    final NewUserRaffleView view;
    final RaffleResult raffleResult;

    PrizeAnimationTask(RaffleResultListener resultListener,
                       NewUserRaffleView view,
                       RaffleResult raffleResult) {
        this.resultListener = resultListener;
        this.view = view;
        this.raffleResult = raffleResult;
    }

    @Override
    public void run() {
        view.showPrize(raffleResult.getPrize().getId() - 1);
    }
}
