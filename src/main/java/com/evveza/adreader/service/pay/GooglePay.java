/*
 * Runs Google Play Billing purchase work as a chain of steps on one coroutine flow, where each
 * step is a consumer that ignores every event whose PayState is not its own and pushes the next
 * state through a shared PayEmitter. startPay validates the order JSON, queries the product, opens
 * the purchase screen, checks owned purchases, consumes the bought one and reports it to the
 * backend. checkPendingOrder and autoCheckPendingOrder run shorter chains that start at client
 * creation. The steps share the instance fields billingClient and orderData, and the static
 * isPaying flag. Order records are kept in VipConf maps, and notifyRemainingOrders resends
 * consumed records that the backend has not yet acknowledged.
 */
package com.evveza.adreader.service.pay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.common.collect.ImmutableList;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.VoidFlow;
import com.gallatec.coroutine.flow.BaseFlow;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.service.api.PayApi;
import com.evveza.adreader.util.NativeCrypto;
import com.evveza.common.YYLog;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.common.util.Util;
import com.evveza.data.conf.VipConf;
import com.evveza.purchase.pay.google.GooglePayError;
import com.evveza.purchase.pay.google.PayState;

import lint.LintSuppress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One instance drives one flow at a time. reset() nulls the activity and all listeners, so a
 * finished instance can no longer open the purchase screen or show dialogs unless a new one is
 * created through newInstance.
 */
public class GooglePay implements LifecycleObserver {
    /**
     * Shared limit for two counters: flow restarts after retryable errors (queryRetryCount) and
     * backend notification retries (notifyRetryCount).
     */
    public static final int MAX_RETRY = 3;
    public static final String TAG = "GooglePay";
    /**
     * 当前是否有支付流程进行中
     */
    static boolean isPaying;
    /**
     * Needed by launchBillingFlow and by the loading dialog helpers. reset() sets it to null.
     */
    Activity activity;
    /**
     * checkPendingOrder and autoCheckPendingOrder set this to false, and only setShowLoading turns
     * it back on, so it stays off for any later flow on the same instance.
     */
    private boolean showLoading = true;
    /**
     * 支付回调
     */
    private PayListener payListener;
    /**
     * Receives the token on success and null on failure. Cleared by reset.
     */
    private PendingCallback pendingCallback;
    /**
     * Called only from finishStep, on successful completion.
     */
    private AutoCheckCallback autoCheckCallback;

    private GooglePay(Activity activity) {
        this.activity = activity;
    }

    public static GooglePay newInstance(Activity activity) {
        return new GooglePay(activity);
    }

    /**
     * 重复次数
     */
    private int queryRetryCount = 0;
    /**
     * Counts retries of notifyServer inside notifyServerStep. It is never cleared on this
     * instance.
     */
    private int notifyRetryCount = 0;

    /**
     * Steps call this directly, so each of them relies on the CREATE_CLIENT step having run
     * earlier in the same flow. reset() ends the connection and nulls it.
     */
    BillingClient billingClient;
    /**
     * Kept so that reset() can cancel the running flow.
     */
    BaseFlow<PayEvent> subscription;
    /**
     * Written by checkParamsStep (startPay) or queryPendingPurchasesStep (auto check). It is read
     * by the product query, the purchase lookup, the backend notification and the saved-order
     * records.
     */
    PayOrder orderData;

    /**
     * Parses and validates the order JSON, then saves it and moves to CREATE_CLIENT. Required
     * fields are checked in a fixed order, so only the first missing one is reported. For example,
     * a JSON with an empty productId and an empty orderId yields -107, not -106.
     */
    private com.gallatec.coroutine.flow.ValueConsumer<PayEvent> checkParamsStep(PayEmitter emitter) {

        return new com.gallatec.coroutine.flow.ValueConsumer<PayEvent>() {
            @Override
            public void accept(PayEvent payEvent) {
                if (payEvent.state != PayState.PARAM_CHECK) {
                    return;
                }
                YYLog.logE(TAG, payEvent.state.getStep() + "---------- start");
                YYLog.logD(TAG, "支付数据 payData: " + payEvent.payData);
                if (TextUtils.isEmpty(payEvent.payData)) {
                    emitter.next(new GooglePayError(payEvent.state, -105));
                    return;
                }
                String data = payEvent.payData;
                // Gson returns null for a JSON "null" literal, which is caught by the next check.
                // The result is also stored in the shared field for later steps.
                orderData = Util.Gson.fromJson(data, PayOrder.class);
                if (orderData == null) {
                    emitter.next(new GooglePayError(payEvent.state, -105));
                    return;
                }

                if (TextUtils.isEmpty(orderData.productId)) {
                    emitter.next(new GooglePayError(payEvent.state, -107));
                } else if (TextUtils.isEmpty(orderData.orderId)) {
                    emitter.next(new GooglePayError(payEvent.state, -106));
                } else if (TextUtils.isEmpty(orderData.tradeNo)) {
                    emitter.next(new GooglePayError(payEvent.state, -108));
                } else {

                    //此时订单数据验证成功，本地序列化一下
                    saveOrderData(data);
                    //订单数据验证成功，进入下一步
                    emitter.next(new PayEvent(PayState.CREATE_CLIENT));
                }
            }
        };
    }

    /**
     * The consumer is built with this instance and the emitter, so it can reach the instance's
     * fields and push the next state.
     */
    private com.gallatec.coroutine.flow.ValueConsumer<PayEvent> createClientStep(PayEmitter emitter) {
        return new CreateClientStep(GooglePay.this, emitter);
    }

    /**
     * Used to advance to the given state (GET_PRODUCT_DETAIL in startPay, QUERY_PURCHASES in the
     * pending checks) once the client step has run.
     */
    private com.gallatec.coroutine.flow.ValueConsumer<PayEvent> stateStep(PayEmitter emitter, PayState state) {
        return new PayStateStep(this, state, emitter);
    }

    /**
     * Queries details for the single product in orderData, using the product type passed to
     * startPay. It emits LAUNCH_BILL_FLOW with the first result.
     */
    private com.gallatec.coroutine.flow.ValueConsumer<PayEvent> queryProductDetailStep(PayEmitter emitter, String productType) {

        return new com.gallatec.coroutine.flow.ValueConsumer<PayEvent>() {
            @Override
            @LintSuppress("DefaultLocale")
            public void accept(PayEvent payEvent) {
                if (payEvent.state != PayState.GET_PRODUCT_DETAIL) {
                    return;
                }
                YYLog.logE(TAG, payEvent.state.getStep() + "---------- start");
                YYLog.logD(TAG, "商品id：" + orderData.productId + " 商品类型：" + productType);
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(
                                        ImmutableList.of(
                                                QueryProductDetailsParams.Product.newBuilder()
                                                        .setProductId(orderData.productId)
                                                        .setProductType(productType)
                                                        .build()))
                                .build();
                billingClient.queryProductDetailsAsync(queryProductDetailsParams, (BillingResult billingResult, QueryProductDetailsResult productDetailsList) -> {
                    // Billing response code 0 is BillingResponseCode.OK. Any other code is passed
                    // on unchanged as the error code.
                    if (billingResult.getResponseCode() == 0) {
                        YYLog.logD(TAG, "获取商品详情状态成功");
                        List<ProductDetails> list = productDetailsList.getProductDetailsList();
                        // Only one product was requested, so the first entry is used. An empty
                        // list is reported as -102.
                        if (list.size() > 0) {
                            ProductDetails productDetails = list.get(0);
                            emitter.next(new PayEvent(PayState.LAUNCH_BILL_FLOW, productDetails));
                            // The loading dialog is hidden here because the Play purchase screen
                            // opens next.
                            hideLoadingOnMain();
                        } else {
                            emitter.next(new GooglePayError(payEvent.state, -102));
                        }
                    } else {
                        emitter.next(new GooglePayError(payEvent.state, billingResult.getResponseCode()));
                    }
                });
            }
        };
    }

    /**
     * Builds the billing parameters from the fetched ProductDetails and opens the Play purchase
     * screen on the held activity. When the activity is null, nothing is emitted.
     */
    private com.gallatec.coroutine.flow.ValueConsumer<PayEvent> launchBillingFlowStep(PayEmitter emitter) {
        return new com.gallatec.coroutine.flow.ValueConsumer<PayEvent>() {
            @Override
            public void accept(PayEvent payEvent) {
                if (payEvent.state != PayState.LAUNCH_BILL_FLOW) {
                    return;
                }
                if (activity == null) {
                    return;
                }
                YYLog.logE(TAG, payEvent.state.getStep() + "---------- start");

                BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();

                if (payEvent.productDetails != null) {
                    productDetailsParamsBuilder.setProductDetails(payEvent.productDetails);

                    // Only subscriptions carry offer details. For other product types this is
                    // null, and no offer token is set. When there are several offers, the first
                    // one's token is used.
                    List<ProductDetails.SubscriptionOfferDetails> list = payEvent.productDetails.getSubscriptionOfferDetails();
                    if (list != null && list.size() > 0) {
                        String token = list.get(0).getOfferToken();
                        if (!TextUtils.isEmpty(token)) {
                            YYLog.logD(TAG, "offerToken : " + token);
                            productDetailsParamsBuilder.setOfferToken(token);
                        }
                    }
                }

                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(new ArrayList<>(Collections
                                .singleton(productDetailsParamsBuilder.build()))).build();

                // Only a failure to open the purchase screen is reported here. This step emits
                // nothing when the screen opens.
                BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
                // 拉起支付流程失败时回调错误
                if (billingResult.getResponseCode() != 0) {
                    emitter.next(new GooglePayError(payEvent.state, billingResult.getResponseCode()));
                }

            }
        };
    }

    /**
     * Used by startPay after the purchase screen. It queries owned purchases of the product type,
     * picks the one matching orderData.productId and moves on to consumption only when its state
     * is PURCHASED.
     */
    private com.gallatec.coroutine.flow.ValueConsumer<PayEvent> checkPendingPurchasesStep(PayEmitter emitter, String productType) {
        return new com.gallatec.coroutine.flow.ValueConsumer<PayEvent>() {
            @Override
            public void accept(PayEvent payEvent) {
                if (payEvent.state != PayState.QUERY_PURCHASES) {
                    return;
                }
                YYLog.logE(TAG, payEvent.state.getStep() + "---------- start");
                QueryPurchasesParams param = QueryPurchasesParams.newBuilder().setProductType(productType).build();
                billingClient.queryPurchasesAsync(param, new PurchasesResponseListener() {
                    @LintSuppress("DefaultLocale")
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        if (billingResult.getResponseCode() != 0) {
                            YYLog.logD(TAG, "查询待处理交易状态异常，异常码：" + billingResult.getResponseCode());
                            emitter.next(new GooglePayError(payEvent.state, billingResult.getResponseCode()));
                            return;
                        }
                        if (list.isEmpty()) {
                            YYLog.logD(TAG, "没有待处理的交易，直接进行下一步");
                            // With no owned purchases at all, the flow completes at once with an
                            // empty string as the event argument instead of raising an error.
                            emitter.next(new PayEvent(PayState.COMPLETE, ""));
                            return;
                        }

                        // 找到与当前产品id对应的订单
                        Purchase findPurchase = findPurchase(orderData.productId, list);
                        if (findPurchase != null) {
                            // Purchase state 1 is PurchaseState.PURCHASED. Any other state, such
                            // as a still-pending payment, ends in -104, which finishWithError
                            // shows as "payment not yet complete".
                            int code = findPurchase.getPurchaseState();
                            YYLog.logD(TAG, String.format("获取到产品id：%s 下的待处理交易，状态为：%s %s", orderData.productId, code == 1 ? "已购买" : "待支付", code == 1 ? "发起核销步骤" : "终止，提示待支付"));
                            //是已支付状态
                            if (code == 1) {
                                // The Google order id is carried along so that the consume and
                                // notify steps can send it to the backend.
                                emitter.next(new PayEvent(PayState.CONFIRM_PURCHASE_STATE, findPurchase.getPurchaseToken()).setOrderId(findPurchase.getOrderId()));
                            } else {
                                emitter.next(new GooglePayError(payEvent.state, -104));
                            }
                        } else {
                            YYLog.logD(TAG, "没有获取到支付成功状态的订单");
                            emitter.next(new GooglePayError(payEvent.state, -104));
                        }
                    }

                });
            }
        };
    }

    /**
     * Used by autoCheckPendingOrder to recover a purchase that was paid but not finished. It picks
     * a purchased item, rebuilds orderData from the JSON that saveOrderData stored under that
     * item's first product id, and then revalidates it.
     */
    private com.gallatec.coroutine.flow.ValueConsumer<PayEvent> queryPendingPurchasesStep(PayEmitter emitter, String productType) {
        return new com.gallatec.coroutine.flow.ValueConsumer<PayEvent>() {
            @Override
            public void accept(PayEvent payEvent) {
                if (payEvent.state != PayState.QUERY_PURCHASES) {
                    return;
                }
                YYLog.logE(TAG, payEvent.state.getStep() + "---------- start");
                QueryPurchasesParams param = QueryPurchasesParams.newBuilder().setProductType(productType).build();
                billingClient.queryPurchasesAsync(param, new PurchasesResponseListener() {
                    @LintSuppress("DefaultLocale")
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        if (billingResult.getResponseCode() == 0) {
                            YYLog.logD(TAG, "查询待处理交易状态正常");
                            if (list.isEmpty()) {
                                YYLog.logD(TAG, "没有待处理的交易，直接进行下一步");
                                emitter.next(new GooglePayError(payEvent.state, -103));
                            } else {
                                Purchase findPurchase = null;
                                for (Purchase purchase : list) {
                                    // Purchases that contain this product id are skipped, as they
                                    // are in findPurchase.
                                    if (purchase.getProducts().contains("ceshi0.2")) {
                                        continue;
                                    }
                                    //是已支付状态，取最后一个
                                    if (purchase.getPurchaseState() == 1) {
                                        findPurchase = purchase;
                                    }
                                }

                                Map<String, String> data = MultiConfigHub.INSTANCE.get(VipConf.class).getPendingOrders();

                                if (findPurchase != null && data != null && findPurchase.getProducts().size() > 0) {
                                    String token = findPurchase.getPurchaseToken();
                                    String json = data.get(findPurchase.getProducts().get(0));

                                    // When no JSON was saved for that product, json is null and
                                    // Gson returns null, which leads to the -100 branch below.
                                    orderData = Util.Gson.fromJson(json, PayOrder.class);
                                    if (orderData != null) {

                                        YYLog.logD(TAG, "获取到该token下的本地存储的订单数据：" + json);

                                        // Same field order and codes as in checkParamsStep, so the
                                        // stored record must still have all three ids.
                                        if (TextUtils.isEmpty(orderData.productId)) {
                                            emitter.next(new GooglePayError(payEvent.state, -107));
                                        } else if (TextUtils.isEmpty(orderData.orderId)) {
                                            emitter.next(new GooglePayError(payEvent.state, -106));
                                        } else if (TextUtils.isEmpty(orderData.tradeNo)) {
                                            emitter.next(new GooglePayError(payEvent.state, -108));
                                        } else {
                                            // No Google order id is attached on this path, unlike
                                            // in checkPendingPurchasesStep.
                                            emitter.next(new PayEvent(PayState.CONFIRM_PURCHASE_STATE, token));
                                        }
                                    } else {
                                        YYLog.logD(TAG, "没有获取到该token下的本地存储的订单数据：" + json);
                                        emitter.next(new GooglePayError(payEvent.state, -100));
                                    }
                                } else {
                                    YYLog.logD(TAG, "没有已支付的订单，或本地没有保存的待支付订单");
                                    emitter.next(new GooglePayError(payEvent.state, -100));
                                }
                            }
                        } else {
                            YYLog.logD(TAG, "查询待处理交易状态异常，回调空结果，异常码：" + billingResult.getResponseCode());
                            // This error is tagged with the COMPLETE state rather than
                            // QUERY_PURCHASES, but it still carries the billing response code.
                            emitter.next(new GooglePayError(PayState.COMPLETE, billingResult.getResponseCode()));
                        }
                    }
                });
            }
        };
    }

    /**
     * Consumes the purchase by its token through consumeAsync. On success it emits NOTIFY_SERVER
     * with the token returned by the callback and the carried Google order id. An empty token
     * stops the flow with -101 before any billing call is made.
     */
    private com.gallatec.coroutine.flow.ValueConsumer<PayEvent> confirmPurchaseStep(PayEmitter emitter) {
        return new com.gallatec.coroutine.flow.ValueConsumer<PayEvent>() {
            @Override
            public void accept(PayEvent payEvent) {
                if (payEvent.state != PayState.CONFIRM_PURCHASE_STATE) {
                    return;
                }
                // This runs off the main thread, so showLoadingOnMain posts the dialog to MAIN. It
                // does nothing when showLoading is off.
                showLoadingOnMain("支付处理中，请稍后");
                YYLog.logE(TAG, payEvent.state.getStep() + "---------- start");
                if (TextUtils.isEmpty(payEvent.purchaseToken)) {
                    emitter.next(new GooglePayError(payEvent.state, -101, "token is null or empty"));
                    return;
                }

                YYLog.logD(TAG, "去核销的purchaseToken : " + payEvent.purchaseToken + " google订单id：" + payEvent.orderId);
                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(payEvent.purchaseToken)
                        .build();
                billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                        if (billingResult.getResponseCode() == 0) {
                            YYLog.logD(TAG, "订单核销成功，去通知服务端");
                            emitter.next(new PayEvent(PayState.NOTIFY_SERVER, s).setOrderId(payEvent.orderId));
                        } else {
                            YYLog.logD(TAG, "订单核销失败");
                            emitter.next(new GooglePayError(payEvent.state, billingResult.getResponseCode()));
                        }
                    }
                });

            }
        };
    }

    /**
     * Reports the consumed purchase to the backend. On success it drops the saved record and
     * completes. On failure it retries the same event up to MAX_RETRY times, with growing delays,
     * and then gives up with -109.
     */
    private com.gallatec.coroutine.flow.ValueConsumer<PayEvent> notifyServerStep(PayEmitter emitter) {
        return new com.gallatec.coroutine.flow.ValueConsumer<PayEvent>() {
            @Override
            public void accept(PayEvent payEvent) {
                if (payEvent.state != PayState.NOTIFY_SERVER) {
                    return;
                }
                YYLog.logE(TAG, payEvent.state.getStep() + "---------- start");
                //先在本地保存核销成功的订单数据
                saveSuccessOrder(payEvent.purchaseToken, payEvent.orderId, orderData);

                // notifyServer blocks on the network. That is acceptable here only because the
                // flow runs steps on Dispatcher.IO.
                boolean success = notifyServer("1", "支付成功", payEvent.purchaseToken, payEvent.orderId);
                YYLog.logD(TAG, "通知后端支付结果：" + (success ? "成功" : "失败"));
                if (success) {
                    //服务端通知支付成功后，将本地存储的订单数据移除
                    removeLocalOrder(orderData.orderId);
                    emitter.next(new PayEvent(PayState.COMPLETE));
                } else {
                    //发起重试
                    if (notifyRetryCount < MAX_RETRY) {
                        notifyRetryCount++;
                        // The delay grows with the count: the first retry waits 1000 ms, the
                        // second 2000 ms, the third 3000 ms. Each retry re-runs saveSuccessOrder,
                        // which overwrites the same key.
                        CoroutineHandler.postDelayed(Dispatcher.IO, () -> emitter.next(payEvent), (long) 1000 * notifyRetryCount);
                    } else {
                        //告诉外部支付成功，但是通知后端失败
                        emitter.next(new GooglePayError(payEvent.state, -109));
                    }
                }
            }
        };
    }

    /**
     * Any exception is caught and logged, for example a null consumed-orders map, so a failure
     * here never breaks the flow.
     */
    private void removeLocalOrder(String orderId) {
        try {
            YYLog.logD(TAG, "支付成功：移除本地订单id为" + orderId + "的数据");
            Map<String, String> data = MultiConfigHub.INSTANCE.get(VipConf.class).getConsumedOrders();
            data.remove(orderId);
            YYLog.logD(TAG, "移除后：" + data);
        } catch (Exception e) {
            YYLog.logE(TAG, "移除核销成功数据异常", e);
        }
    }

    /**
     * 异常重试操作
     */
    @LintSuppress("DefaultLocale")
    private void retryOnError(int code, PayEmitter emitter) {
        // 重试操作
        if (queryRetryCount >= MAX_RETRY) {
            YYLog.logE(TAG, String.format("【支付流程异常】%d次重试后依然失败，回调失败", queryRetryCount));
            finishWithError(code);
        } else {
            // 开始第一步，发起重连接
            emitter.next(new PayEvent(PayState.CREATE_CLIENT));
            YYLog.logE(TAG, String.format("【支付流程异常】第%d次重试", ++queryRetryCount));
        }
    }

    /**
     * 流程的结束步骤
     */
    private com.gallatec.coroutine.flow.ValueConsumer<PayEvent> finishStep() {
        return new com.gallatec.coroutine.flow.ValueConsumer<PayEvent>() {
            @Override
            public void accept(PayEvent o) {
                if (o.state != PayState.COMPLETE) {
                    return;
                }
                // 结束流程
                isPaying = false;
                // 调用支付成功回调
                if (payListener != null) {
                    YYLog.logE(TAG, "【支付流程结束：成功】********************************************");
                    // A null token on a COMPLETE event is reported as a cancel, not as a purchase.
                    if (o.purchaseToken != null) {
                        payListener.onPurchased(o.purchaseToken);
                    } else {
                        payListener.onCancel();
                    }
                }

                if (pendingCallback != null) {
                    YYLog.logE(TAG, "【检测待支付订单结束：成功】********************************************");
                    pendingCallback.onResult(o.purchaseToken);
                }

                if (autoCheckCallback != null) {
                    YYLog.logE(TAG, "【自动检测待支付订单结束：成功】********************************************");
                    autoCheckCallback.onFinished();
                }

                // reset clears the listeners, so each callback is invoked at most once per flow.
                reset();
            }
        };
    }

    /**
     * 失败时调用的方法
     */
    @LintSuppress("DefaultLocale")
    private void finishWithError(int errorCode) {
        YYLog.logE(TAG, String.format("【流程结束：失败，错误码%d】********************************************", errorCode));
        if (payListener != null) {
            //上报失败结果
            reportErrorToServer(errorCode);
            // Code 1 is sent to onSuccess rather than onError.
            if (errorCode == 1) {
                payListener.onSuccess();
            } else {
                // -104 gets its own user message. Every other code shares the generic failure
                // text.
                String msg = errorCode == -104 ? "支付暂未完成，请稍后再试" : "支付失败";
                payListener.onError(errorCode, msg);
            }

        }

        // Pending checks receive null to signal that no usable token was found.
        if (pendingCallback != null) {
            pendingCallback.onResult(null);
        }
        reset();
    }

    /**
     * The three error entry points share handleError. Each flow registers its own so that the
     * entry point is visible in stack traces.
     */
    private void onPayError(PayEmitter emitter, Throwable throwable) {
        handleError(throwable, emitter);
    }

    private void onPendingQueryError(PayEmitter emitter, Throwable throwable) {
        handleError(throwable, emitter);
    }

    private void onAutoCheckError(PayEmitter emitter, Throwable throwable) {
        handleError(throwable, emitter);
    }

    /**
     * Steps run on IO, so dialog work is posted to MAIN. It is skipped when there is no activity
     * or showLoading is off.
     */
    private void showLoadingOnMain(String msg) {
        if (!showLoading) return;//不想使用页面进行loading展示
        if (activity != null) {
            CoroutineHandler.post(Dispatcher.MAIN, () -> showLoading(msg));
        }
    }

    private void hideLoadingOnMain() {
        if (!showLoading) return;//不想使用页面进行loading展示
        if (activity != null) {
            CoroutineHandler.post(Dispatcher.MAIN, () -> hideLoading());
        }
    }

    /**
     * Clears isPaying first, then retries or ends the flow. Throwables other than GooglePayError
     * always end with -100 and are never retried.
     */
    private void handleError(Throwable throwable, PayEmitter emitter) {
        //流程出错，先结束支付状态
        isPaying = false;
        if (throwable instanceof GooglePayError) {
            int code = ((GooglePayError) throwable).errorCode;
            YYLog.logE(TAG, "【支付流程异常】" + GooglePayError.convertStateCodeDesc(code));
            //是可重试的异常则进行重试，否则直接callback
            if (GooglePayError.isRetryableErrorCode(code)) {
                retryOnError(code, emitter);
            } else {
                finishWithError(code);
            }
        } else {
            YYLog.logE(TAG, "【支付流程异常】" + throwable.getMessage());
            finishWithError(-100);
        }
    }

    /**
     * Cancels the flow subscription, closes the billing connection, and drops the activity and all
     * callbacks. After this call the instance holds no references to UI or listeners.
     */
    public void reset() {
        isPaying = false;
        hideLoadingOnMain();

        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }

        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        activity = null;

        payListener = null;
        pendingCallback = null;
        autoCheckCallback = null;
    }

    /**
     * Reads the activity field when the posted runnable runs on MAIN, not when it was posted.
     */
    private void showLoading(String msg) {
        LoadingDialogUtil.showPayLoading(activity, msg);
    }

    private void hideLoading() {
        LoadingDialogUtil.hidePayLoading(activity);
    }


    /**
     * Fluent setter, so listeners can be chained after newInstance before a flow is started.
     */
    public GooglePay setAutoCheckCallback(AutoCheckCallback callback) {
        autoCheckCallback = callback;
        return this;
    }

    public GooglePay setPayListener(PayListener payListener) {
        this.payListener = payListener;
        return this;
    }

    public GooglePay setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public GooglePay setPendingCallback(PendingCallback onPendingCallback) {
        this.pendingCallback = onPendingCallback;
        return this;
    }

    /**
     * 对外暴露的支付接口调用
     *
     * @param payData 支付数据 json
     * @param type    商品类型
     */
    public void startPay(String payData, String type) {
        // A second call while any flow is running on any instance is dropped without a callback.
        if (isPaying) {
            YYLog.logE(TAG, "支付流程中，待流程结束后发起新的流程。。。");
            return;
        }
        isPaying = true;
        YYLog.logE(TAG, "【支付流程开始】********************************************");

        showLoadingOnMain("加载中");

        PayEmitter emitter = new PayEmitter();

        // Every subscribed step sees every event and filters by state, so the subscription order
        // matters less than the state each step emits. Only finishStep is moved to MAIN.
        BaseFlow<PayEvent> flow = CoroutineHandler
                .toFlow(emitter)
                .thread(Dispatcher.IO)
                .subscribe(checkParamsStep(emitter))
                .subscribe(createClientStep(emitter))
                .subscribe(stateStep(emitter, PayState.GET_PRODUCT_DETAIL))
                .subscribe(queryProductDetailStep(emitter, type))
                .subscribe(launchBillingFlowStep(emitter))
                .subscribe(checkPendingPurchasesStep(emitter, type))
                .subscribe(confirmPurchaseStep(emitter))
                .subscribe(notifyServerStep(emitter))
                .subscribe(Dispatcher.MAIN, finishStep());

        // The subscription is stored so that reset can cancel it. Errors arrive on MAIN and go to
        // handleError.
        subscription = flow.error(Dispatcher.MAIN, throwable -> onPayError(emitter, throwable));
        // Starts the chain. checkParamsStep is the only step listening for PARAM_CHECK.
        emitter.next(new PayEvent(PayState.PARAM_CHECK, payData));
    }

    /**
     * Looks for a purchase of the given product and reports its token through pendingCallback. It
     * shows no loading dialog, because showLoading is forced off first.
     */
    public void checkPendingOrder(String productId, String productType) {
        if (isPaying) {
            YYLog.logE(TAG, "待支付订单检测中。。。");
            return;
        }

        isPaying = true;
        YYLog.logE(TAG, "【检测待支付订单开始】********************************************");

        // This turns dialogs off for the instance and for every later flow on it, not just for
        // this check.
        setShowLoading(false);

        showLoadingOnMain("加载中");

        PayEmitter emitter = new PayEmitter();

        BaseFlow<PayEvent> flow = CoroutineHandler
                .toFlow(emitter)
                .thread(Dispatcher.IO)
                .subscribe(createClientStep(emitter))
                .subscribe(stateStep(emitter, PayState.QUERY_PURCHASES))
                .subscribe(queryPendingStep(emitter, productType, productId))
                .subscribe(Dispatcher.MAIN, finishStep());

        subscription = flow.error(Dispatcher.MAIN, throwable -> onPendingQueryError(emitter, throwable));
        // The flow starts at CREATE_CLIENT, so orderData is not filled by this flow.
        emitter.next(new PayEvent(PayState.CREATE_CLIENT));
    }

    /**
     * The consumer receives the product type and product id along with this instance and the
     * emitter.
     */
    private com.gallatec.coroutine.flow.ValueConsumer<PayEvent> queryPendingStep(PayEmitter emitter, String type, String productId) {
        return new QueryPurchasesStep(GooglePay.this, type, emitter, productId);
    }

    /**
     * Recovers purchases that were paid but not completed, limited to the "inapp" product type. It
     * reuses the same consume and notify steps as startPay, with orderData rebuilt from the stored
     * pending order.
     */
    public void autoCheckPendingOrder() {
        if (isPaying) {
            YYLog.logE(TAG, "待支付订单检测中。。。");
            return;
        }

        isPaying = true;
        YYLog.logE(TAG, "【自动检测待支付订单开始】********************************************");

        setShowLoading(false);


        PayEmitter emitter = new PayEmitter();

        BaseFlow<PayEvent> flow = CoroutineHandler
                .toFlow(emitter)
                .thread(Dispatcher.IO)
                .subscribe(createClientStep(emitter))
                .subscribe(stateStep(emitter, PayState.QUERY_PURCHASES))
                .subscribe(queryPendingPurchasesStep(emitter, "inapp"))
                .subscribe(confirmPurchaseStep(emitter))
                .subscribe(notifyServerStep(emitter))
                .subscribe(Dispatcher.MAIN, finishStep());

        subscription = flow.error(Dispatcher.MAIN, throwable -> onAutoCheckError(emitter, throwable));
        emitter.next(new PayEvent(PayState.CREATE_CLIENT));
    }

    /**
     * Calls reset and then clears the same fields again.
     */
    public void release() {
        reset();

        activity = null;

        payListener = null;
        pendingCallback = null;
        autoCheckCallback = null;
    }

    //构建上传后台的json
    final String buildRequestJson(String productId, String token) {
        Map<String, String> payInfo = new HashMap<>();
        payInfo.put("product_id", productId);
        payInfo.put("token", token);
        return Util.Gson.toJson(payInfo);
    }

    // 找到与产品id对应的purchase
    final Purchase findPurchase(String productId, @NonNull List<Purchase> purchaseList) {
        for (Purchase purchase : purchaseList) {
            if (purchase.getProducts().contains("ceshi0.2")) {
                continue;
            }
            if (purchase.getProducts().contains(productId)) {
                return purchase;
            }
        }
        return null;
    }

    /**
     * 支付结果回调
     */
    public interface PayListener {
        void onSuccess();

        void onCancel();

        void onPurchased(String purchaseToken);

        void onError(int errorCode, String msg);
    }

    /**
     * token is whatever the COMPLETE event carried on success, and null on failure.
     */
    public interface PendingCallback {
        void onResult(String token);
    }

    public interface AutoCheckCallback {
        void onFinished();

    }


    /**
     * Returns false without any request when orderData is null. Otherwise it posts the order
     * fields and the given result synchronously, so callers must be off the main thread. Current
     * callers use IO or BACKGROUND.
     */
    private boolean notifyServer(String code, String msg, String purchaseToken, String googleOrderId) {
        if (orderData == null) {
            return false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("charge_way", "7");//7 google支付
        params.put("trade_no", orderData.tradeNo);
        params.put("order_id", orderData.orderId);

        // amount is sent as its string form through string concatenation.
        params.put("amount", orderData.amount + "");
        params.put("return_code", code);
        params.put("return_data", msg);

        params.put("purchase_token", purchaseToken);
        params.put("google_order_id", googleOrderId);

        YYLog.logD(TAG, "【去通知后端支付结果】 -> " + params.toString());
        return PayApi.instance().googlePayResultNotify(Util.getApp(), params);
    }

    /**
     * Static, so it can run without a payment flow. It resends, on the IO dispatcher, every
     * consumed record that is still stored.
     */
    public static void notifyRemainingOrders(Runnable runnable) {
        //通知后端服务器之前失败的订单
        CoroutineHandler.toFlow(new VoidFlow())
                .thread(Dispatcher.IO)
                .subscribe(o -> notifyServerForSavedOrders(runnable, o))
                .execute();
    }

    /**
     * Each stored value is passed through NativeCrypto.ddeByBK and parsed into the same parameter
     * map that saveSuccessOrder built. Entries the backend accepts are removed.
     */
    private static void notifyServerForSavedOrders(Runnable runnable, Void unused) {

        Map<String, String> localOrders = MultiConfigHub.INSTANCE.get(VipConf.class).getConsumedOrders();
        if (localOrders == null || localOrders.isEmpty()) {
            YYLog.logE(TAG, "没有核销成功的订单---" + localOrders);
            return;
        }
        YYLog.logE(TAG, "检测到有已经核销成功的订单---" + localOrders);
        Iterator<Map.Entry<String, String>> iterator = localOrders.entrySet().iterator();
        while (iterator.hasNext()) {
            String localOrder = iterator.next().getValue();
            Map<String, String> localOrderMap = Util.Gson.fromJson(NativeCrypto.ddeByBK(Util.getApp(), localOrder), new MapTypeToken().getType());
            if (PayApi.instance().googlePayResultNotify(Util.getApp(), localOrderMap)) {
                // Removal goes through the iterator, which avoids a
                // ConcurrentModificationException while walking the map.
                iterator.remove();
                YYLog.logE(TAG, "通知服务端成功,移除当前订单---" + localOrders);
            }
        }

        if (runnable != null) {
            runnable.run();
        }

    }

    /**
     * Failures are reported on the BACKGROUND dispatcher, because notifyServer blocks.
     */
    private void reportErrorToServer(int error) {
        //-109 与 -104 不通知服务端
        if (error != -109 && error != -104) {
            //在后台线程中通知
            CoroutineHandler.post(Dispatcher.BACKGROUND, () -> reportResultToServer(error));
        }
    }

    private void reportResultToServer(int error) {
        //错误通知后台
        boolean success = notifyServer("2", GooglePayError.convertStateCodeDesc(error), "", "");
        YYLog.logE(TAG, "【通知后端支付结果】 -> " + (success ? "成功" : "失败"));
    }

    /**
     * The parameter shadows the field. The parsed field supplies the productId key, and the raw
     * JSON string is what gets stored. Nothing is saved if parsing produced null.
     */
    private void saveOrderData(String orderData) {
        Map<String, String> data = MultiConfigHub.INSTANCE.get(VipConf.class).getPendingOrders();
        if (this.orderData != null) {
            data.put(this.orderData.productId, orderData);
            YYLog.logD(TAG, "保存待支付数据成功 json : " + orderData);
        }
    }

    /**
     * Stores the same parameters that notifyServer sends on success, serialized to JSON and passed
     * through NativeCrypto.denByBK, under orderData.orderId. That key is used later by
     * removeLocalOrder and by notifyRemainingOrders. Exceptions are caught and logged.
     */
    private void saveSuccessOrder(String purchaseToken, String orderId, PayOrder orderData) {
        if (orderData == null) {
            return;
        }

        try {
            Map<String, String> data = MultiConfigHub.INSTANCE.get(VipConf.class).getConsumedOrders();

            Map<String, String> param = new HashMap<>();
            param.put("charge_way", "7");
            param.put("trade_no", orderData.tradeNo);
            param.put("order_id", orderData.orderId);
            param.put("amount", orderData.amount + "");
            param.put("return_code", "1");
            param.put("return_data", "支付成功");
            param.put("purchase_token", purchaseToken);
            param.put("google_order_id", orderId);
            YYLog.logD(TAG, "记录用户成功支付的数据：" + param);

            String encrypt = NativeCrypto.denByBK(Util.getApp(), Util.Gson.toJson(param));
            data.put(orderData.orderId, encrypt);


        } catch (Exception e) {
            YYLog.logE(TAG, "保存核销成功数据异常", e);
        }

    }
}
