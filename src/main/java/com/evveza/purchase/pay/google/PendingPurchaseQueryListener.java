/*
 * Turns the reply of a pending-purchase query into a single COMPLETE result on the flow, so this
 * stage never pushes an error. A purchase matched to the step's productId yields a result whose
 * data map, built by GooglePay.buildProductTokenMapOf, holds that product's purchase token. An
 * empty list, no match or a non-zero response code all yield an empty string instead, which
 * PayResult stores in purchaseToken while leaving data null.
 */
package com.evveza.purchase.pay.google;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.evveza.common.YYLog;

import core.Logger;

import lint.LintSuppress;

import java.util.List;
import java.util.Map;

class PendingPurchaseQueryListener implements PurchasesResponseListener {
    final PendingPurchaseStep step;

    PendingPurchaseQueryListener(PendingPurchaseStep step) {
        this.step = step;
    }

    @Override
    @LintSuppress("DefaultLocale")
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> outPurchases) {
        if (billingResult.getResponseCode() == 0) {
            YYLog.logD("GooglePay","查询待处理交易状态正常");
            if (outPurchases.isEmpty()) {
                YYLog.logD("GooglePay","没有待处理的交易，直接进行下一步");
                this.step.flow.next(new PayResult(PayState.COMPLETE, ""));
            } else {
                Purchase pendingPurchase = GooglePay.findPurchaseOf(this.step.pay, this.step.productId, outPurchases);
                if (pendingPurchase != null) {
                    // Only state 1 is logged as purchased, and any other value is logged as
                    // awaiting payment. Both cases forward the same token map.
                    int purchaseState = pendingPurchase.getPurchaseState();
                    Logger.debug("GooglePay",
                            String.format("获取到产品id：%s 下的待处理交易，状态为：%s %s",
                                    this.step.productId,
                                    purchaseState == 1 ? "已购买" : "待支付",
                                    "回调通知结果"));
                    Map<String, String> params = GooglePay.buildProductTokenMapOf(this.step.pay, this.step.productId, pendingPurchase.getPurchaseToken());
                    this.step.flow.next(new PayResult(PayState.COMPLETE, params));
                } else {
                    Logger.debug("GooglePay", "没有获取到支付成功状态的订单，回调空结果");
                    this.step.flow.next(new PayResult(PayState.COMPLETE, ""));
                }
            }
        } else {
            YYLog.logD("GooglePay", "查询待处理交易状态异常，回调空结果，异常码："+billingResult.getResponseCode());
            this.step.flow.next(new PayResult(PayState.COMPLETE, ""));
        }
    }
}
