/*
 * Callback for BillingClient.startConnection, created by PayStateStep with the START_CONNECT
 * result. Response code 0 pushes a PayResult in the step's initial state. Its purchaseToken holds
 * the order token, or null when there is no order info or the token is empty. Any other code
 * pushes a GooglePayError carrying the billing code.
 */
package com.evveza.purchase.pay.google;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.evveza.common.YYLog;

class BillingSetupListener implements BillingClientStateListener {
    final PayStateStep step;
    final PayResult result;

    BillingSetupListener(PayStateStep step, PayResult result) {
        this.step = step;
        this.result = result;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        PayState nextState = this.step.initialState;
        String message = (GooglePay.getOrderInfo(this.step.pay) != null
                && !TextUtils.isEmpty(GooglePay.getOrderInfo(this.step.pay).token)) ?
                GooglePay.getOrderInfo(this.step.pay).token : null;
        if (billingResult.getResponseCode() == 0) {
            YYLog.logD("GooglePay", "连接支付服务成功");
            this.step.flow.next(new PayResult(nextState, message));
        } else {
            // result.state is START_CONNECT here, so the error is tagged with the connect stage.
            this.step.flow.next(new GooglePayError(result.state, billingResult.getResponseCode()));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }
}
