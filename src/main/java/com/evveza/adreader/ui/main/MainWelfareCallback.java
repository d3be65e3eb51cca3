/*
 * Adapts a MainActivity to WelfareCallback. Each result goes to WelfareUtils.handleResult along
 * with this callback itself. The context is taken from the held activity through
 * MainActivity.getContextOf.
 */
package com.evveza.adreader.ui.main;

import android.content.Context;

import com.evveza.adreader.ui.main.welfare.WelfareCallback;
import com.evveza.adreader.ui.main.welfare.WelfareUtils;
import com.evveza.common.Result;

public final class MainWelfareCallback implements WelfareCallback {

    public final MainActivity activity;

    public MainWelfareCallback(MainActivity act) {
        activity = act;
    }

    @Override
    public void onResult(Result result) {
        WelfareUtils.handleResult(this, result);
    }

    @Override
    public final Context getContext() {
        return MainActivity.getContextOf(activity);
    }
}
