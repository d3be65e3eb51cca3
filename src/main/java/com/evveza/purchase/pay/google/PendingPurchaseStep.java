/*
 * The incoming result's purchaseToken is not read here. The query covers all purchases of
 * productType, and narrowing to one product happens in the listener.
 */
package com.evveza.purchase.pay.google;

import com.android.billingclient.api.QueryPurchasesParams;
import com.gallatec.coroutine.flow.Step;
import com.evveza.common.YYLog;

/**
 * Reacts only to QUERY_PURCHASES. It queries purchases of productType and hands the reply to
 * PendingPurchaseQueryListener, which matches on productId.
 */
class PendingPurchaseStep implements Step<PayResult> {
    final String productId;
    final GooglePay pay;
    final String productType;
    final PayFlow flow;

    PendingPurchaseStep(GooglePay pay, String productType, PayFlow flow, String productId) {
        this.pay = pay;
        this.productType = productType;
        this.flow = flow;
        this.productId = productId;
    }

    @Override
    public void onNext(PayResult result) {
        if (result.state != PayState.QUERY_PURCHASES)
            return;

        YYLog.logE("GooglePay",  result.state.getStep() + "---------- start");

        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(this.productType).build();
        // queryPurchasesAsync returns at once, so onNext ends before any reply arrives. The flow
        // advances only when PendingPurchaseQueryListener pushes its COMPLETE result.
        GooglePay.getBillingClient(this.pay).queryPurchasesAsync(queryPurchasesParams,
                new PendingPurchaseQueryListener(this));
    }
}
