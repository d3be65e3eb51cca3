package com.evveza.adreader.ui.main.welfare;

import android.os.SystemClock;
import android.view.View;

/**
 * Click on the whole sign view in read mode: passed to the presenter as a sign-button click, at
 * most one per interval.
 */
class ThrottledClickListener implements View.OnClickListener {

    private final SignWelfarePresenter presenter;
    private final long intervalMillis;
    private long lastClick;

    ThrottledClickListener(SignWelfarePresenter presenter, long intervalMillis) {
        this.presenter = presenter;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < intervalMillis) {
            return;
        }
        lastClick = now;
        presenter.onSignButtonClick();
    }
}
