package com.evveza.purchase.pay.gweb;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.evveza.purchase.pay.PayCallback;
import com.evveza.purchase.pay.PayGateway;

/**
 * The Google web pay pay channel (pay type 4). No Google web pay provider is available to this build, so the
 * channel is reported as unavailable: startPay and queryOrder end in onError and never report a
 * payment.
 */
public class GgWebP implements PayGateway {
    /** Error code of a pay channel that cannot be used here. */
    public static final int ERROR_UNAVAILABLE = -1;
    private static final int PAY_TYPE = 4;

    private final Activity activity;

    private GgWebP(Activity activity) {
        this.activity = activity;
    }

    public static GgWebP create(Activity activity) {
        return new GgWebP(activity);
    }

    @Override
    public void startPay(Lifecycle lifecycle, String itemType, String itemId, String extra, PayCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_UNAVAILABLE, "Google web pay is not available", PAY_TYPE);
        }
    }

    @Override
    public void queryOrder(String itemId, String tradeNo, PayCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_UNAVAILABLE, "Google web pay is not available", PAY_TYPE);
        }
    }
}
