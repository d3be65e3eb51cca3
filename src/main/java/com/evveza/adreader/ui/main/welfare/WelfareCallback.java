package com.evveza.adreader.ui.main.welfare;

import android.content.Context;

import com.evveza.common.Result;

/**
 * Something on screen that wants the seven-day sign-in data (the welfare sign view's presenter,
 * the main screen). Both ways of asking fetch the data from the server and hand it, or null when
 * it could not be had, to the given result.
 */
public interface WelfareCallback {

    /** The context the request is made for; null once the owner is gone. */
    Context getContext();

    /** Loads the sign-in data for the sign view. */
    default void loadSignData(Result result) {
        WelfareUtils.bindResult(this, result);
    }

    /** Loads the sign-in data for a screen that is not the sign view itself. */
    default void onResult(Result result) {
        WelfareUtils.handleResult(this, result);
    }
}
