package com.evveza.adreader.service.pay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.evveza.common.YYLog;
import com.evveza.purchase.pay.google.GooglePayError;
import com.evveza.purchase.pay.google.PayState;
import com.gallatec.coroutine.flow.ValueConsumer;

import java.util.List;

/**
 * CREATE_CLIENT: builds the pay's BillingClient when it has none, then moves on to START_CONNECT.
 * The purchase listener set here receives the end of launchBillingFlow: a good result goes on to
 * QUERY_PURCHASES, any other code ends the flow with that code.
 */
class CreateClientStep implements ValueConsumer<PayEvent> {
    private final GooglePay pay;
    private final PayEmitter emitter;

    CreateClientStep(GooglePay pay, PayEmitter emitter) {
        this.pay = pay;
        this.emitter = emitter;
    }

    @Override
    public void accept(PayEvent payEvent) {
        if (payEvent.state != PayState.CREATE_CLIENT) {
            return;
        }
        YYLog.logE(GooglePay.TAG, payEvent.state.getStep() + "---------- start");
        if (pay.billingClient == null) {
            if (pay.activity == null) {
                emitter.next(new GooglePayError(payEvent.state, GooglePayError.UNKNOWN_ERROR));
                return;
            }
            pay.billingClient = BillingClient.newBuilder(pay.activity)
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                emitter.next(new PayEvent(PayState.QUERY_PURCHASES));
                            } else {
                                emitter.next(new GooglePayError(PayState.LAUNCH_BILL_FLOW, billingResult.getResponseCode()));
                            }
                        }
                    })
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
        }
        emitter.next(new PayEvent(PayState.START_CONNECT));
    }
}
