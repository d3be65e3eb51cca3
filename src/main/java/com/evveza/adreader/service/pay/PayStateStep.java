package com.evveza.adreader.service.pay;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.evveza.common.YYLog;
import com.evveza.purchase.pay.google.GooglePayError;
import com.evveza.purchase.pay.google.PayState;
import com.gallatec.coroutine.flow.ValueConsumer;

/**
 * START_CONNECT: connects the pay's BillingClient when it is not ready and then moves the flow on
 * to nextState. A failed connection ends the flow with the billing code.
 */
class PayStateStep implements ValueConsumer<PayEvent> {
    private final GooglePay pay;
    private final PayState nextState;
    private final PayEmitter emitter;

    PayStateStep(GooglePay pay, PayState nextState, PayEmitter emitter) {
        this.pay = pay;
        this.nextState = nextState;
        this.emitter = emitter;
    }

    @Override
    public void accept(PayEvent payEvent) {
        if (payEvent.state != PayState.START_CONNECT) {
            return;
        }
        YYLog.logE(GooglePay.TAG, payEvent.state.getStep() + "---------- start");
        if (pay.billingClient == null) {
            emitter.next(new GooglePayError(payEvent.state, GooglePayError.UNKNOWN_ERROR));
            return;
        }
        if (pay.billingClient.isReady()) {
            emitter.next(new PayEvent(nextState));
            return;
        }
        pay.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    emitter.next(new PayEvent(nextState));
                } else {
                    emitter.next(new GooglePayError(payEvent.state, billingResult.getResponseCode()));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                YYLog.logD(GooglePay.TAG, "billing service disconnected");
            }
        });
    }
}
