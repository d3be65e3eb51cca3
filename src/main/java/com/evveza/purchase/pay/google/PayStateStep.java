/*
 * Flow step that makes sure the billing client is connected before the purchase continues. If the
 * client is not ready, it starts a connection and leaves the next move to BillingSetupListener.
 * Otherwise it pushes the next result itself.
 */
package com.evveza.purchase.pay.google;

import android.text.TextUtils;

import com.gallatec.coroutine.flow.Step;
import com.evveza.common.YYLog;

class PayStateStep implements Step<PayResult> {
    final GooglePay pay;
    final PayState initialState;
    final PayFlow flow;

    PayStateStep(GooglePay pay, PayState initialState, PayFlow flow) {
        this.pay = pay;
        this.initialState = initialState;
        this.flow = flow;
    }

    @Override
    public void onNext(PayResult result) {
        if (result.state != PayState.START_CONNECT)
            return;
        YYLog.logE("GooglePay", result.state.getStep() + " ---------- start");
        YYLog.logD("GooglePay", "是否连接支付服务：" + (
                GooglePay.getBillingClient(this.pay).isReady() ?
                        "已连接" : "未连接"));
        if (!GooglePay.getBillingClient(this.pay).isReady()) {
            GooglePay.getBillingClient(this.pay).startConnection(new BillingSetupListener(this, result));
        } else {
            // When an order token is present, the flow goes to QUERY_PURCHASES instead of
            // initialState. For example, a token "abc" gives PayResult(QUERY_PURCHASES, "abc"),
            // which PayResult stores in purchaseToken because the state is not PARAM_CHECK.
            PayState nextState = this.initialState;
            String message = null;
            if (GooglePay.getOrderInfo(this.pay) != null && !TextUtils.isEmpty(GooglePay.getOrderInfo(this.pay).token)){
                nextState = PayState.QUERY_PURCHASES;
                message = GooglePay.getOrderInfo(this.pay).token;
            }
            this.flow.next(new PayResult(nextState, message));
        }
    }
}
