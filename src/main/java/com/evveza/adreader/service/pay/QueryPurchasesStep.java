package com.evveza.adreader.service.pay;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.evveza.common.YYLog;
import com.evveza.purchase.pay.google.GooglePayError;
import com.evveza.purchase.pay.google.PayState;
import com.gallatec.coroutine.flow.ValueConsumer;

import java.util.List;

/**
 * QUERY_PURCHASES of a pending-order check: looks for a purchase of productId among the purchases
 * of productType. A bought one completes with its token, none completes with no token; a billing
 * error ends the flow with its code.
 */
class QueryPurchasesStep implements ValueConsumer<PayEvent> {
    private final GooglePay pay;
    private final String productType;
    private final PayEmitter emitter;
    private final String productId;

    QueryPurchasesStep(GooglePay pay, String productType, PayEmitter emitter, String productId) {
        this.pay = pay;
        this.productType = productType;
        this.emitter = emitter;
        this.productId = productId;
    }

    @Override
    public void accept(PayEvent payEvent) {
        if (payEvent.state != PayState.QUERY_PURCHASES) {
            return;
        }
        YYLog.logE(GooglePay.TAG, payEvent.state.getStep() + "---------- start");
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(productType).build();
        pay.billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                if (billingResult.getResponseCode() != 0) {
                    emitter.next(new GooglePayError(payEvent.state, billingResult.getResponseCode()));
                    return;
                }
                Purchase purchase = pay.findPurchase(productId, list);
                if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    emitter.next(new PayEvent(PayState.COMPLETE, purchase.getPurchaseToken()).setOrderId(purchase.getOrderId()));
                } else {
                    emitter.next(new PayEvent(PayState.COMPLETE));
                }
            }
        });
    }
}
