package com.evveza.purchase.pay.str;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.evveza.purchase.pay.PayCallback;
import com.evveza.purchase.pay.PayGateway;

/**
 * The Stripe pay channel (pay type 2). No Stripe provider is available to this build, so the
 * channel is reported as unavailable: startPay and queryOrder end in onError and never report a
 * payment.
 */
public class StripePayer implements PayGateway {
    /** Error code of a pay channel that cannot be used here. */
    public static final int ERROR_UNAVAILABLE = -1;
    private static final int PAY_TYPE = 2;

    private final Activity activity;

    private StripePayer(Activity activity) {
        this.activity = activity;
    }

    public static StripePayer create(Activity activity) {
        return new StripePayer(activity);
    }

    @Override
    public void startPay(Lifecycle lifecycle, String itemType, String itemId, String extra, PayCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_UNAVAILABLE, "Stripe is not available", PAY_TYPE);
        }
    }

    @Override
    public void queryOrder(String itemId, String tradeNo, PayCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_UNAVAILABLE, "Stripe is not available", PAY_TYPE);
        }
    }
}
