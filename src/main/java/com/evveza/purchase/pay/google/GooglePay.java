/*
 * Runs Google Play Billing purchases and recovery checks as a chain of state-keyed steps on a
 * PayFlow, then reports the outcome to the app's server and to caller callbacks. startPay parses
 * the order JSON, builds a BillingClient, loads product details and opens the purchase sheet. The
 * PurchasesUpdatedListener then moves the flow into consume (inapp) or acknowledge (other types),
 * followed by a server notify or order check. checkPendingOrder and autoCheckPendingOrder reuse
 * the client and finishing steps to find purchases left open earlier; the auto path restores order
 * data saved in the VipConf map. The static isPaying flag lets a flow start only while no other
 * flow has set it, and release ends the connection and cancels the chain. Notify payloads are
 * stored before each request so runOnIoThread can resend them later.
 */
package com.evveza.purchase.pay.google;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.BaseFlow;
import com.gallatec.coroutine.flow.ValueConsumer;
import com.gallatec.coroutine.flow.VoidFlow;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.util.J;
import com.evveza.common.YYLog;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.common.util.Util;
import com.evveza.data.conf.VipConf;
import com.evveza.purchase.http.PayApi2;
import com.evveza.purchase.pay.PayCallback;
import com.evveza.purchase.pay.PayGateway;
import com.evveza.purchase.pay.TradeChecker;

import app.stats.DeviceInfo;
import app.stats.EventLogger;
import app.ui.text.UiStrings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Steps of a running flow write and read the instance fields (orderInfo, billingClient, payType,
 * the callbacks and retry counters) across the IO and main dispatchers, so each field holds the
 * state of whichever flow this instance last started.
 */
public class GooglePay implements LifecycleObserver, PayGateway {

    /**
     * Parsed from the caller's JSON in paramCheckStep, or restored from the VipConf map in
     * autoQueryPurchasesStep. Later steps and both server requests read it, and those requests
     * return false while it is null.
     */
    private PayParams orderInfo;
    private final Activity activity;
    /**
     * Built lazily by createClientStep and reused when a flow restarts at CREATE_CLIENT. release
     * ends its connection and sets it to null, so the next flow builds a new one.
     */
    private BillingClient billingClient;
    /**
     * Counts restarts from CREATE_CLIENT after retryable errors and is compared against
     * MAX_RETRY_COUNT in retryCreateClient.
     */
    private int retryCount = 0;
    public static final int MAX_RETRY_COUNT = 3;
    public static final String TAG = "GooglePay";
    private PayCallback payCallback;
    /**
     * Static, so every GooglePay instance shares it. Each entry point returns at once while it is
     * true; completeStep and handleError set it back to false.
     */
    static boolean isPaying;
    private CheckCallback checkCallback;
    /**
     * Kept so release can cancel the step chain once a flow ends.
     */
    BaseFlow<PayResult> flowSubscription;

    private AutoCheckCallback autoCheckCallback;

    /**
     * Receives the COMPLETE data, such as the product/token map of a pending purchase, or null
     * when a flow fails.
     */
    public interface CheckCallback {
        void onResult(Map<String, String> map);
    }

    /**
     * Called only from completeStep, so it does not fire when an auto check ends through
     * handleError.
     */
    public interface AutoCheckCallback {
        void onFinish();
    }

    /** The check callback under the name PayManager's token query uses. */
    public interface PurchaseQueryCallback extends CheckCallback {
    }

    // Accessors for the flow steps declared beside this class.

    static BillingClient getBillingClient(GooglePay pay) {
        // Null before createClientStep runs and after release.
        return pay.billingClient;
    }

    static PayParams getOrderInfo(GooglePay pay) {
        return pay.orderInfo;
    }

    static Purchase findPurchaseOf(GooglePay pay, String productId, List<Purchase> list) {
        return pay.findPurchase(productId, list);
    }

    static Map<String, String> buildProductTokenMapOf(GooglePay pay, String productId, String token) {
        return pay.buildProductTokenMap(productId, token);
    }

    private GooglePay(Activity activity) {
        this.activity = activity;
    }

    public static GooglePay create(Activity activity) {
        return new GooglePay(activity);
    }

    /**
     * When false, showPayLoading and hideLoading return without posting anything. Both check paths
     * set it to false.
     */
    private boolean loadingEnabled = true;

    /**
     * Holds the goodId given to startPay, which the steps treat as the Play product type. "inapp"
     * selects consume and the tradeNo check; "subs" adds an offer token.
     */
    private String payType;
    /**
     * Shared by notifyServerStep and notifyServerForSubStep. It sets both how many retries remain
     * and the growing delay between them.
     */
    private int notifyRetryCount = 0;

    public GooglePay setAutoCheckCallback(AutoCheckCallback autoCheckCallback) {
        this.autoCheckCallback = autoCheckCallback;
        return this;
    }

    public GooglePay setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
        return this;
    }

    public GooglePay setLoadingEnabled(boolean enabled) {
        this.loadingEnabled = enabled;
        return this;
    }

    @Override
    public void queryOrder(String orderId, String tradeNo, PayCallback payCallback) {
        // Delegates the status lookup to TradeChecker with this gateway; none of the billing steps
        // below take part.
        TradeChecker.queryTradeStatus(this, orderId, tradeNo, payCallback);
    }

    public GooglePay setCheckCallback(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    /**
     * Resumes an inapp purchase that reached PURCHASED but was never finished. After the client is
     * built, autoQueryPurchasesStep picks that purchase and restores its order data. The purchase
     * is then consumed and reported like a normal one. This path sets no payCallback, so results
     * reach only the checkCallback or autoCheckCallback the caller registered.
     */
    public void autoCheckPendingOrder() {
        if (isPaying) {
            YYLog.logE(GooglePay.TAG, "待支付订单检测中。。。");
            return;
        }
        isPaying = true;
        YYLog.logE(GooglePay.TAG, "【自动检测待支付订单开始】********************************************");
        // Runs without a dialog, because showPayLoading and hideLoading become no-ops for this
        // instance.
        setLoadingEnabled(false);

        PayFlow flow = new PayFlow();
        // Each step acts only on a PayResult whose state matches its own and returns for any
        // other. So the state a step emits decides which step runs next, not the order of the
        // subscribe calls.
        flowSubscription = CoroutineHandler.toFlow(flow)
                .thread(Dispatcher.IO)
                .subscribe(createClientStep(flow))
                .subscribe(stateStep(flow, PayState.QUERY_PURCHASES))
                .subscribe(autoQueryPurchasesStep(flow, "inapp"))
                .subscribe(confirmPurchaseStep(flow)) //消耗
                .subscribe(notifyServerStep(flow)) //通知
                .subscribe(Dispatcher.MAIN, completeStep()) //完成
                .error(Dispatcher.MAIN, error -> this.onAutoQueryError(flow, error));
        // Starts at CREATE_CLIENT and skips PARAM_CHECK, because orderInfo is filled later from
        // stored data by autoQueryPurchasesStep.
        flow.next(new PayResult(PayState.CREATE_CLIENT));
    }

    /**
     * Looks for an open purchase of productId among the purchases of productType through
     * PendingPurchaseStep. The result reaches checkCallback through completeStep.
     */
    public void checkPendingOrder(String productId, String productType) {
        if (isPaying) {
            YYLog.logE(GooglePay.TAG, "待支付订单检测中。。。");
            return;
        }
        isPaying = true;
        YYLog.logE(GooglePay.TAG, "【检测待支付订单开始】********************************************");
        setLoadingEnabled(false);
        showPayLoading(UiStrings.getLoadingText());
        PayFlow flow = new PayFlow();
        // Only the client, connect-state and pending-purchase steps are chained, so this check
        // never consumes, acknowledges or notifies the server.
        flowSubscription = CoroutineHandler.toFlow(flow)
                .thread(Dispatcher.IO)
                .subscribe(createClientStep(flow))
                .subscribe(stateStep(flow, PayState.QUERY_PURCHASES))
                .subscribe(pendingPurchaseStep(flow, productType, productId))
                .subscribe(Dispatcher.MAIN, completeStep()) //完成
                .error(Dispatcher.MAIN, error -> this.onQueryError(flow, error))
        ;

        flow.next(new PayResult(PayState.CREATE_CLIENT));
    }

    /**
     * Runs a full purchase. payData is the order JSON checked by paramCheckStep, and goodId
     * becomes payType and serves as the product type. A successful run ends in completeStep with
     * payCallback.onSuccess; a failed one ends in handleError.
     */
    @Override
    public void startPay(Lifecycle lifecycle, String goodId, String groupId, String payData, PayCallback payCallback) {
        if (isPaying) {
            YYLog.logE(GooglePay.TAG, "支付流程中，待流程结束后发起新的流程。。。");
            return;
        }
        // The busy check comes first so that a rejected call cannot overwrite the running flow's
        // callback.
        this.payCallback = payCallback;
        isPaying = true;
        this.payType = goodId;
        YYLog.logE(GooglePay.TAG, "【支付流程开始】********************************************");
        showPayLoading(UiStrings.getLoadingText());
        // 创建一个新流程
        PayFlow flow = new PayFlow();
        // For an inapp product, the states handled here run PARAM_CHECK, CREATE_CLIENT,
        // GET_PRODUCT_DETAIL, LAUNCH_BILL_FLOW, CONFIRM_PURCHASE_STATE, NOTIFY_SERVER and
        // COMPLETE. Other types pass through ACKNOWLEDGE_PURCHASE_STATE and NOTIFY_SERVER_FOR_SUB
        // instead. createClientStep emits START_CONNECT, which none of these steps handle; the
        // stateStep entry sits between them and is given GET_PRODUCT_DETAIL.
        flowSubscription = CoroutineHandler.toFlow(flow)
                //使用异步线程
                .thread(Dispatcher.IO)
                //参数校验：解析 payData，校验 productId、orderId、tradeNo / contractCode
                .subscribe(paramCheckStep(flow))
                // 创建 BillingClient
                .subscribe(createClientStep(flow))
                .subscribe(stateStep(flow, PayState.GET_PRODUCT_DETAIL))
                // 查询商品信息 ProductDetails  需要 ID、type
                .subscribe(getProductDetailStep(flow, payType))
                // 拉起谷歌支付界面
                .subscribe(launchBillFlowStep(flow))
                // 查询待处理的购买
                .subscribe(queryPurchasesStep(flow, payType))
                // 消耗应用内商品，成功后通知服务器
                .subscribe(confirmPurchaseStep(flow)) //消耗
                // 通知服务器支付结果，失败最多重试3次
                .subscribe(notifyServerStep(flow)) // 通知（商品类型）
                // 确认购买状态
                .subscribe(acknowledgePurchaseStep(flow))
                // 订阅：检测订单支付状态
                .subscribe(notifyServerForSubStep(flow))
                .subscribe(Dispatcher.MAIN, completeStep())
                .error(Dispatcher.MAIN, error -> this.onPayError(flow, error));
        // PARAM_CHECK carries the raw JSON as the message that paramCheckStep reads.
        flow.next(new PayResult(PayState.PARAM_CHECK, payData));
    }

    /**
     * Handles NOTIFY_SERVER_FOR_SUB, which follows a successful acknowledge, by asking the server
     * to check the order.
     */
    private ValueConsumer<PayResult> notifyServerForSubStep(PayFlow flow) {

        return new ValueConsumer<PayResult>() {
            @Override
            public void accept(PayResult value) {
                PayState currentStep = value.state;
                if (currentStep != PayState.NOTIFY_SERVER_FOR_SUB) {
                    return;
                }

                YYLog.logE(GooglePay.TAG, currentStep.getStep() + "---------- start");

                boolean serverPaySuccess = checkSubOrderRequest("1", "支付成功", value.purchaseToken, value.token);
                YYLog.logD(TAG, "订阅---检测订单支付结果：订阅" + (serverPaySuccess ? "成功" : "失败"));
                EventLogger.reportProcessEvent("4", "server succeed: " + serverPaySuccess);

                if (serverPaySuccess) {
                    // 流程 - 结束
                    flow.next(new PayResult(PayState.COMPLETE));
                } else {
                    // Allows up to three retries, waiting notifyRetryCount seconds before each:
                    // 1000, 2000, then 3000 ms. A fourth failure ends the flow with -109, which
                    // reportResultToServer does not send back.
                    if (notifyRetryCount < 3) {
                        notifyRetryCount++;
                        YYLog.logD(TAG, "订阅---检测订单支付：重试 -- " + notifyRetryCount);
                        // Re-pushes the same value, so this step sees NOTIFY_SERVER_FOR_SUB again
                        // and repeats the request on the IO dispatcher.
                        CoroutineHandler.postDelayed(Dispatcher.IO, () -> retryNext(flow, value), notifyRetryCount * 1000L);
                    } else {
                        flow.next(new GooglePayError(currentStep, -109));
                    }
                }

            }

            private void retryNext(PayFlow flow, PayResult value) {
                flow.next(value);
            }
        };
    }

    /**
     * Handles NOTIFY_SERVER, reached after a consume or directly for an already acknowledged
     * purchase, by sending the success payload.
     */
    private ValueConsumer<PayResult> notifyServerStep(PayFlow flow) {

        return new ValueConsumer<PayResult>() {
            @Override
            public void accept(PayResult value) {
                PayState currentStep = value.state;
                if (currentStep != PayState.NOTIFY_SERVER) {
                    return;
                }

                YYLog.logE(GooglePay.TAG, currentStep.getStep() + "---------- start");

                // The payload is stored under orderInfo.orderId before the request. If every
                // attempt fails, the entry stays for checkPaySucceedOrder to resend; it is removed
                // only after the server accepts.
                savePaySucceedData(value.purchaseToken, value.token, orderInfo);

                boolean serverPaySuccess = notifyServerRequest("1", "支付成功", value.purchaseToken, value.token);
                YYLog.logD(TAG, "通知后端支付结果：" + (serverPaySuccess ? "成功" : "失败"));
                EventLogger.reportProcessEvent("4", "server succeed: " + serverPaySuccess);

                if (serverPaySuccess) {
                    //清除本地存储的订单数据
                    removePaySucceedData(orderInfo.orderId);
                    // 流程 - 结束
                    flow.next(new PayResult(PayState.COMPLETE));
                } else {
                    // Uses the same counter and schedule as the subscription step: 1 s, 2 s and 3
                    // s, then -109.
                    if (notifyRetryCount < 3) {
                        notifyRetryCount++;
                        YYLog.logD(TAG, "通知后端支付失败：重试 -- ");
                        CoroutineHandler.postDelayed(Dispatcher.IO, () -> retryNext(flow, value), notifyRetryCount * 1000L);
                    } else {
                        flow.next(new GooglePayError(currentStep, -109));
                    }
                }

            }

            private void retryNext(PayFlow flow, PayResult value) {
                flow.next(value);
            }
        };
    }

    /**
     * Handles ACKNOWLEDGE_PURCHASE_STATE, which the purchase listener emits for unacknowledged
     * purchases whose payType is not "inapp". The purchase is acknowledged rather than consumed,
     * and the flow moves on to the server order check.
     */
    private ValueConsumer<PayResult> acknowledgePurchaseStep(PayFlow flow) {
        return new ValueConsumer<PayResult>() {
            @Override
            public void accept(PayResult value) {
                PayState currentStep = value.state;
                if (currentStep != PayState.ACKNOWLEDGE_PURCHASE_STATE) {
                    return;
                }

                showPayLoading(UiStrings.getPaymentProcessTip());
                YYLog.logE(GooglePay.TAG, currentStep.getStep() + "---------- start");

                // With no token, -101 ends the flow before any billing call.
                if (TextUtils.isEmpty(value.purchaseToken)) {
                    flow.next(new GooglePayError(currentStep, -101, "token is null or empty"));
                    return;
                }

                YYLog.logD(TAG, "去核销的purchaseToken : " + value.purchaseToken + " google订单id：" + value.token);

                EventLogger.reportProcessEvent("3", "id: " + value.token);

                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(value.purchaseToken).build();
                billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@androidx.annotation.NonNull BillingResult billingResult) {
                        EventLogger.reportProcessEvent("3", "result code: " + billingResult.getResponseCode());
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            YYLog.logD(TAG, "订单核销成功，去通知服务端");
                            flow.next(new PayResult(PayState.NOTIFY_SERVER_FOR_SUB, value.purchaseToken).setToken(value.token));
                        } else {
                            YYLog.logD(TAG, "订单核销失败");
                            // A non-OK acknowledge passes the Play response code as the error
                            // code, so handleError decides from that code whether to restart at
                            // CREATE_CLIENT.
                            flow.next(new GooglePayError(currentStep, billingResult.getResponseCode()));
                        }
                    }
                });
            }
        };
    }

    /**
     * Handles CONFIRM_PURCHASE_STATE, emitted by the purchase listener, queryPurchasesStep or
     * autoQueryPurchasesStep. It consumes the purchase so the product can be bought again, then
     * moves to NOTIFY_SERVER.
     */
    private ValueConsumer<PayResult> confirmPurchaseStep(PayFlow flow) {
        return new ValueConsumer<PayResult>() {
            @Override
            public void accept(PayResult value) {
                PayState currentStep = value.state;
                if (currentStep != PayState.CONFIRM_PURCHASE_STATE) {
                    return;
                }

                showPayLoading(UiStrings.getPaymentProcessTip());
                YYLog.logE(GooglePay.TAG, currentStep.getStep() + "---------- start");

                // With no token, -101 ends the flow before consumeAsync is called.
                if (TextUtils.isEmpty(value.purchaseToken)) {
                    flow.next(new GooglePayError(currentStep, -101, "token is null or empty"));
                    return;
                }

                YYLog.logD(TAG, "去核销的purchaseToken : " + value.purchaseToken + " google订单id：" + value.token);

                EventLogger.reportProcessEvent("3", "id: " + value.token);

                ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(value.purchaseToken).build();

                billingClient.consumeAsync(params, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@androidx.annotation.NonNull BillingResult billingResult, @androidx.annotation.NonNull String purchaseToken) {
                        EventLogger.reportProcessEvent("3", "result code: " + billingResult.getResponseCode());
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            YYLog.logD(TAG, "订单核销成功，去通知服务端");
                            // Uses the token the consume callback returns and keeps value.token,
                            // the Play order id. The auto path never sets that id; when it is
                            // null, both the stored payload and the request send an empty
                            // google_order_id.
                            flow.next(new PayResult(PayState.NOTIFY_SERVER, purchaseToken).setToken(value.token));
                        } else {
                            YYLog.logD(TAG, "订单核销失败");
                            flow.next(new GooglePayError(currentStep, billingResult.getResponseCode()));
                        }
                    }
                });

            }
        };
    }

    /**
     * Handles QUERY_PURCHASES in the purchase flow by looking for an open purchase of
     * orderInfo.productId among purchases of the given type.
     */
    private ValueConsumer<PayResult> queryPurchasesStep(PayFlow flow, String type) {
        return new ValueConsumer<PayResult>() {
            @Override
            public void accept(PayResult value) {
                PayState currentStep = value.state;
                if (currentStep != PayState.QUERY_PURCHASES) {
                    return;
                }
                YYLog.logE(GooglePay.TAG, currentStep.getStep() + "---------- start");

                QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(type).build();
                billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {

                    @Override
                    @lint.LintSuppress(value = "DefaultLocale")
                    public void onQueryPurchasesResponse(@androidx.annotation.NonNull BillingResult billingResult, @androidx.annotation.NonNull List<Purchase> list) {
                        EventLogger.reportProcessEvent("2", "result code: " + billingResult.getResponseCode());

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // An empty list ends the flow through COMPLETE rather than through an
                            // error.
                            if (list.isEmpty()) {
                                YYLog.logD(GooglePay.TAG, "没有待处理的交易，直接进行下一步");
                                flow.next(new PayResult(PayState.COMPLETE, ""));
                            } else {
                                Purchase purchase = findPurchase(orderInfo.productId, list);
                                if (purchase != null) {
                                    //已购买的订单去核销，其余提示待支付
                                    int state = purchase.getPurchaseState();
                                    YYLog.logD(GooglePay.TAG, String.format("获取到产品id：%s 下的待处理交易，状态为：%s %s",
                                            orderInfo.productId,
                                            state == Purchase.PurchaseState.PURCHASED ? "已购买" : "待支付",
                                            state == Purchase.PurchaseState.PURCHASED ? "发起核销步骤" : "终止，提示待支付"));
                                    EventLogger.reportProcessEvent("2", "state: " + state);

                                    // Only a PURCHASED match is consumed. A pending match or no
                                    // match ends with -104, which finishWithError shows with its
                                    // own message and reportResultToServer skips.
                                    if (state == Purchase.PurchaseState.PURCHASED) {
                                        flow.next(new PayResult(PayState.CONFIRM_PURCHASE_STATE, purchase.getPurchaseToken()).setToken(purchase.getOrderId()));
                                    } else {
                                        flow.next(new GooglePayError(currentStep, -104));
                                    }

                                } else {
                                    YYLog.logD(GooglePay.TAG, "没有获取到支付成功状态的订单");
                                    flow.next(new GooglePayError(currentStep, -104));
                                }
                            }
                        } else {
                            YYLog.logD(GooglePay.TAG, "查询待处理交易状态异常，异常码：" + billingResult.getResponseCode());
                            flow.next(new GooglePayError(currentStep, billingResult.getResponseCode()));

                        }

                    }
                });
            }
        };
    }

    /**
     * Returns the first purchase whose product list contains productId, passing over any purchase
     * that lists "ceshi0.2". Returns null when nothing matches or the list is empty.
     */
    private Purchase findPurchase(String productId, @androidx.annotation.NonNull List<Purchase> list) {
        for (Purchase purchase : list) {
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
     * Handles QUERY_PURCHASES in autoCheckPendingOrder. It picks a PURCHASED purchase and rebuilds
     * orderInfo from the JSON that savePendingData stored under its first product id, so the
     * consume and notify steps can run without a caller's payData.
     */
    private ValueConsumer<PayResult> autoQueryPurchasesStep(PayFlow flow, String type) {
        return new ValueConsumer<PayResult>() {
            @Override
            public void accept(PayResult value) {
                PayState currentStep = value.state;
                if (currentStep != PayState.QUERY_PURCHASES) {
                    return;
                }
                YYLog.logE(GooglePay.TAG, currentStep.getStep() + "---------- start");

                QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(type).build();
                billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {

                    @Override
                    @lint.LintSuppress(value = "DefaultLocale")
                    public void onQueryPurchasesResponse(@androidx.annotation.NonNull BillingResult billingResult, @androidx.annotation.NonNull List<Purchase> list) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            YYLog.logD(GooglePay.TAG, "查询待处理交易状态正常");
                            if (list.isEmpty()) {
                                YYLog.logD(GooglePay.TAG, "没有待处理的交易，直接进行下一步");
                                // Unlike queryPurchasesStep, an empty list is an error here
                                // (-103), so the flow ends in handleError instead of completeStep.
                                flow.next(new GooglePayError(currentStep, -103));
                            } else {
                                Purchase tempPurchase = null;

                                // Each PURCHASED match overwrites tempPurchase, so the last one
                                // wins. For purchases [A pending, B purchased, C purchased], C is
                                // chosen.
                                for (Purchase purchase : list) {
                                    if (purchase.getProducts().contains("ceshi0.2")) {
                                        continue;
                                    }

                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        tempPurchase = purchase;
                                    }
                                }

                                MultiConfigHub hub = MultiConfigHub.INSTANCE;
                                Map<String, String> map = hub.getConfig(VipConf.class).getOrCreateMap();

                                // All three must hold: a purchased candidate, a map, and at least
                                // one product id, since get(0) below reads the first product.
                                if (tempPurchase != null && map != null && tempPurchase.getProducts().size() > 0) {
                                    String purchaseToken = tempPurchase.getPurchaseToken();
                                    String productId = tempPurchase.getProducts().get(0);

                                    String payData = map.get(productId);
                                    // Replaces orderInfo for the rest of this flow. A null parse
                                    // result is reported as -100 below.
                                    orderInfo = Util.Gson.fromJson(payData, PayParams.class);
                                    if (orderInfo != null) {
                                        YYLog.logD(GooglePay.TAG, "获取到该token下的本地存储的订单数据：" + payData);

                                        // Checks the same fields paramCheckStep requires for
                                        // inapp: productId (-107), orderId (-106) and tradeNo
                                        // (-108).
                                        if (TextUtils.isEmpty(orderInfo.productId)) {
                                            flow.next(new GooglePayError(currentStep, -107));
                                            return;
                                        }

                                        if (TextUtils.isEmpty(orderInfo.orderId)) {
                                            flow.next(new GooglePayError(currentStep, -106));
                                            return;
                                        }

                                        if (TextUtils.isEmpty(orderInfo.tradeNo)) {
                                            flow.next(new GooglePayError(currentStep, -108));
                                            return;
                                        }

                                        // Unlike the other CONFIRM_PURCHASE_STATE emitters, this
                                        // one attaches no Play order id.
                                        flow.next(new PayResult(PayState.CONFIRM_PURCHASE_STATE, purchaseToken));
                                    } else {
                                        YYLog.logD(GooglePay.TAG, "没有获取到该token下的本地存储的订单数据：" + payData);
                                        flow.next(new GooglePayError(currentStep, -100));
                                    }
                                } else {
                                    YYLog.logD(GooglePay.TAG, "没有已支付的订单，或本地没有保存的待支付订单");
                                    flow.next(new GooglePayError(currentStep, -100));
                                }
                            }
                        } else {
                            YYLog.logD(GooglePay.TAG, "查询待处理交易状态异常，回调空结果，异常码：" + billingResult.getResponseCode());
                            // A failed query is raised with state COMPLETE instead of this step's
                            // state; handleError reads only the error code.
                            flow.next(new GooglePayError(PayState.COMPLETE, billingResult.getResponseCode()));
                        }
                    }
                });
            }
        };
    }

    private ValueConsumer<PayResult> pendingPurchaseStep(PayFlow flow, String productType, String productId) {
        return new PendingPurchaseStep(this, productType, flow, productId);
    }

    /**
     * Handles GET_PRODUCT_DETAIL by querying details for the single product orderInfo.productId of
     * the given type, then passes the first result on as LAUNCH_BILL_FLOW.
     */
    private ValueConsumer<PayResult> getProductDetailStep(PayFlow flow, String productType) {
        return new ValueConsumer<PayResult>() {
            @Override
            @lint.LintSuppress(value = "DefaultLocale")
            public void accept(PayResult value) {
                PayState currentStep = value.state;
                if (currentStep != PayState.GET_PRODUCT_DETAIL) {
                    return;
                }
                YYLog.logE(TAG, currentStep.getStep() + "---------- start");
                YYLog.logD(TAG, "商品id：" + orderInfo.productId + " 商品类型：" + productType);
                List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                QueryProductDetailsParams.Product builder = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(orderInfo.productId)
                        .setProductType(productType)
                        .build();
                products.add(builder);
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
                billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsResult) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        YYLog.logD(TAG, "获取商品详情状态成功");
                        List<ProductDetails> list = productDetailsResult.getProductDetailsList();
                        // An OK response with an empty details list ends with -102.
                        if (list.size() > 0) {
                            ProductDetails details = list.get(0);
                            flow.next(new PayResult(PayState.LAUNCH_BILL_FLOW, details));
                            // The dialog is hidden as the purchase sheet is about to open; the
                            // consume or acknowledge step shows it again.
                            hideLoading();
                        } else {
                            flow.next(new GooglePayError(currentStep, -102));
                        }
                    } else {
                        flow.next(new GooglePayError(currentStep, billingResult.getResponseCode()));
                    }
                });
            }
        };
    }

    /**
     * Handles LAUNCH_BILL_FLOW by opening the Play purchase sheet for the ProductDetails carried
     * in the value. An OK launch emits nothing; the flow resumes only when the
     * PurchasesUpdatedListener built in createClientStep reports the outcome.
     */
    private ValueConsumer<PayResult> launchBillFlowStep(PayFlow flow) {

        return new ValueConsumer<PayResult>() {
            @Override
            public void accept(PayResult value) {
                PayState currentStep = value.state;
                if (currentStep != PayState.LAUNCH_BILL_FLOW) {
                    return;
                }
                YYLog.logE(GooglePay.TAG, currentStep.getStep() + "---------- start productType: " + payType);

                BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();

                ProductDetails details = value.purchase;
                if (details != null) {
                    builder.setProductDetails(details);
                    List<ProductDetails.SubscriptionOfferDetails> offers = value.purchase.getSubscriptionOfferDetails();

                    // Only subscriptions get an offer token, and only the first offer's. Other
                    // types, or an empty offer list, launch without one.
                    if ("subs".equals(payType)) {
                        if (offers != null && !offers.isEmpty()) {
                            String offerToken = offers.get(0).getOfferToken();
                            if (!TextUtils.isEmpty(offerToken)) {
                                YYLog.logD(TAG, "offerToken : " + offerToken);
                                // 订阅型商品需传入 offerToken
                                builder.setOfferToken(offerToken);
                            }
                        }
                    }
                }

                BillingFlowParams.ProductDetailsParams productDetailsParamsList = builder.build();

                // The account id joins the user id and contract code with a dash; for example,
                // user 42 and contract C9 give "42-C9".
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setObfuscatedAccountId(DeviceInfo.getUserId() + "-" + orderInfo.contractCode)
                        .setProductDetailsParamsList(new ArrayList<>(Collections.singleton(productDetailsParamsList))).build();

                BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);

                // A failed launch is raised with its Play response code, so retryable codes
                // restart at CREATE_CLIENT.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    flow.next(new GooglePayError(currentStep, billingResult.getResponseCode()));
                }

            }
        };
    }

    /**
     * Handles PARAM_CHECK: parses the caller's JSON into orderInfo, validates it by product type,
     * stores the raw JSON, then starts client creation.
     */
    private ValueConsumer<PayResult> paramCheckStep(PayFlow flow) {

        return new ValueConsumer<PayResult>() {
            @Override
            public void accept(PayResult value) {
                PayState currentStep = value.state;
                if (currentStep != PayState.PARAM_CHECK) {
                    return;
                }

                YYLog.logE(TAG, currentStep.getStep() + "---------- start");

                YYLog.logD(TAG, "支付数据 payData: " + value.message);

                // Error codes: empty or unparseable JSON gives -105, missing productId -107,
                // missing orderId -106, and a missing tradeNo (inapp) or contractCode (any other
                // type) -108.
                if (TextUtils.isEmpty(value.message)) {
                    flow.next(new GooglePayError(currentStep, -105));
                    return;
                }

                String payDataJson = value.message;
                orderInfo = Util.Gson.fromJson(payDataJson, PayParams.class);
                if (orderInfo == null) {
                    flow.next(new GooglePayError(currentStep, -105));
                    return;
                }

                if (TextUtils.isEmpty(orderInfo.productId)) {
                    flow.next(new GooglePayError(currentStep, -107));
                    return;
                }

                if (TextUtils.isEmpty(orderInfo.orderId)) {
                    flow.next(new GooglePayError(currentStep, -106));
                    return;
                }

                // inapp needs tradeNo, which the server notify sends as trade_no. Other types need
                // contractCode, which launchBillFlowStep puts into the account id.
                if ("inapp".equals(payType)) {
                    if (TextUtils.isEmpty(orderInfo.tradeNo)) {
                        flow.next(new GooglePayError(currentStep, -108));
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(orderInfo.contractCode)) {
                        flow.next(new GooglePayError(currentStep, -108));
                        return;
                    }
                }

                // Saved only after every check passes, keyed by productId, so
                // autoQueryPurchasesStep can rebuild orderInfo if the purchase is left unfinished.
                savePendingData(payDataJson);

                flow.next(new PayResult(PayState.CREATE_CLIENT));
            }
        };
    }

    /**
     * Writes to the same VipConf map as savePaySucceedData, but under product ids instead of order
     * ids. A later payment for the same product replaces the entry.
     */
    private void savePendingData(String payDataJson) {
        Map<String, String> map = MultiConfigHub.INSTANCE.getConfig(VipConf.class).getOrCreateMap();

        if (orderInfo != null) {
            map.put(orderInfo.productId, payDataJson);
            YYLog.logD(GooglePay.TAG, "保存待支付数据成功 json : " + payDataJson);
        }
    }

    /**
     * Handles CREATE_CLIENT, reached from paramCheckStep, from both check entry points and from
     * retryCreateClient. A client still held from an earlier attempt is reused, and START_CONNECT
     * follows in either case.
     */
    private ValueConsumer<PayResult> createClientStep(PayFlow flow) {
        return new ValueConsumer<PayResult>() {
            @Override
            public void accept(PayResult value) {
                PayState currentStep = value.state;
                if (currentStep != PayState.CREATE_CLIENT) {
                    return;
                }

                YYLog.logE(GooglePay.TAG, currentStep.getStep() + "---------- start");

                if (billingClient == null) {
                    billingClient = BillingClient.newBuilder(activity)
                            .setListener(new PurchasesUpdatedListener() {

                                @Override
                                public void onPurchasesUpdated(@androidx.annotation.NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                                    YYLog.logD(GooglePay.TAG, "onPurchasesUpdated 购买状态更新 --- list.size : " + (list == null ? "null" : list.size()));

                                    EventLogger.reportProcessEvent("1", "result code: " + billingResult.getResponseCode());
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        if (list != null && list.size() > 0) {
                                            // Only the first purchase in the update is examined.
                                            Purchase purchase = list.get(0);
                                            YYLog.logD(GooglePay.TAG, "购买状态更新 --- 商品状态 ：" + (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED ? "已购买" : "待支付"));
                                            EventLogger.reportProcessEvent("1", "state: " + purchase.getPurchaseState());

                                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                                if (!purchase.isAcknowledged()) {
                                                    // inapp purchases are consumed and any other type is
                                                    // acknowledged. A purchase that is already
                                                    // acknowledged skips both and goes straight to
                                                    // NOTIFY_SERVER.
                                                    if ("inapp".equals(payType)) {
                                                        //消耗型商品
                                                        flow.next(new PayResult(PayState.CONFIRM_PURCHASE_STATE, purchase.getPurchaseToken()).setToken(purchase.getOrderId()));
                                                    } else {
                                                        //非消耗
                                                        flow.next(new PayResult(PayState.ACKNOWLEDGE_PURCHASE_STATE, purchase.getPurchaseToken()).setToken(purchase.getOrderId()));
                                                    }
                                                } else {
                                                    //已确认购买状态，直接去通知
                                                    flow.next(new PayResult(PayState.NOTIFY_SERVER, purchase.getPurchaseToken()).setToken(purchase.getOrderId()));
                                                }
                                            } else {
                                                //待支付：结束流程，回传商品id与token
                                                YYLog.logD(GooglePay.TAG, "购买状态更新 --- 待支付状态 token ：" + purchase.getPurchaseToken()); // 购买数据的唯一标识token
                                                // A purchase not yet PURCHASED ends the flow through
                                                // COMPLETE with a product_id/token map for its first
                                                // product. completeStep passes that map on as result
                                                // data.
                                                Map<String, String> map = buildProductTokenMap(purchase.getProducts().get(0), purchase.getPurchaseToken());

                                                flow.next(new PayResult(PayState.COMPLETE, map));
                                            }
                                        } else {
                                            // -103 marks an OK update that carries no purchases.
                                            flow.next(new GooglePayError(currentStep, -103));
                                        }
                                    } else {
                                        // A non-OK update, USER_CANCELED included, is raised with
                                        // its Play code. Unless that code is retryable,
                                        // finishWithError turns USER_CANCELED into onCancel.
                                        flow.next(new GooglePayError(currentStep, billingResult.getResponseCode()));
                                    }

                                }
                            })
                            .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                                    .enableOneTimeProducts()
                                    .build())
                            .build();
                }
                YYLog.logD(TAG, "创建成功");
                flow.next(new PayResult(PayState.START_CONNECT));
            }
        };
    }

    private ValueConsumer<PayResult> stateStep(PayFlow flow, PayState state) {
        return new PayStateStep(this, state, flow);
    }

    private void onPayError(PayFlow flow, Throwable e) {
        handleError(e, flow);
    }

    /**
     * Shared by the error handlers of all three entry points. A GooglePayError with a retryable
     * code restarts at CREATE_CLIENT; any other GooglePayError ends with its own code; any other
     * Throwable ends with -100.
     */
    private void handleError(Throwable e, PayFlow flow) {
        isPaying = false;
        if (e instanceof GooglePayError) {
            GooglePayError error = (GooglePayError) e;
            YYLog.logE(GooglePay.TAG, "【支付流程异常】" + GooglePayError.convertStateCodeDesc(error.errorCode));
            if (GooglePayError.isRetryableErrorCode(error.errorCode)) {
                retryCreateClient(error.errorCode, flow);
            } else {
                finishWithError(error.errorCode);
            }
        } else {
            YYLog.logE(GooglePay.TAG, "【支付流程异常】" + e.getMessage());
            finishWithError(-100);
        }
    }

    @lint.LintSuppress(value = "DefaultLocale")
    private void retryCreateClient(int errCode, PayFlow flow) {

        // With MAX_RETRY_COUNT at 3, the flow restarts at most three times as retryCount goes 0→1,
        // 1→2, 2→3. The next retryable error then finishes with that error's code.
        if (retryCount >= MAX_RETRY_COUNT) {
            YYLog.logE(GooglePay.TAG, String.format("【支付流程异常】%d次重试后依然失败，回调失败", retryCount));
            finishWithError(errCode);
        } else {
            flow.next(new PayResult(PayState.CREATE_CLIENT));
            YYLog.logE(GooglePay.TAG, String.format("【支付流程异常】第%d次重试", ++retryCount));
        }

    }

    /**
     * Reports failure to whichever callbacks are set: payCallback gets onCancel for USER_CANCELED
     * and onError otherwise, and checkCallback gets null. The server is told unless the code is
     * -104 or -109, and release then closes the client and the chain.
     */
    @lint.LintSuppress(value = "DefaultLocale")
    private void finishWithError(int errCode) {

        YYLog.logE(GooglePay.TAG, String.format("【流程结束：失败，错误码%d】********************************************", errCode));

        if (payCallback != null) {
            reportResultToServer(errCode);
            if (errCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                payCallback.onCancel();
            } else {
                String msg = errCode == -104 ? "支付暂未完成，请稍后再试" : "支付失败";
                payCallback.onError(errCode, msg, 1);
            }
        }
        if (checkCallback != null) {
            checkCallback.onResult(null);
        }

        release();
    }

    private void onQueryError(PayFlow flow, Throwable e) {
        handleError(e, flow);
    }

    private void onAutoQueryError(PayFlow flow, Throwable e) {
        handleError(e, flow);
    }

    /**
     * Handles COMPLETE on the main dispatcher and notifies every callback that is set, so a caller
     * that registered several receives all of them.
     */
    private ValueConsumer<PayResult> completeStep() {
        return new ValueConsumer<PayResult>() {
            @Override
            public void accept(PayResult value) {
                PayState currentStep = value.state;
                if (currentStep != PayState.COMPLETE) {
                    return;
                }

                isPaying = false;
                EventLogger.reportProcessEvent("5", "cb is null " + (value.data == null));
                if (payCallback != null) {
                    YYLog.logE(GooglePay.TAG, "【支付流程结束：成功】********************************************");
                    // onSuccess fires only for a COMPLETE without data, so a COMPLETE carrying the
                    // pending-purchase map does not trigger it.
                    if (value.data == null) {
                        payCallback.onSuccess(1);
                    }
                }

                if (checkCallback != null) {
                    YYLog.logE(GooglePay.TAG, "【检测待支付订单结束：成功】********************************************");
                    // checkCallback gets the data unchanged, which is null for a plain COMPLETE.
                    checkCallback.onResult(value.data);
                }

                if (autoCheckCallback != null) {
                    YYLog.logE(GooglePay.TAG, "【自动检测待支付订单结束：成功】********************************************");
                    autoCheckCallback.onFinish();
                }

                release();
            }
        };
    }

    /**
     * Called at both ends of a flow. It hides the dialog when enabled, ends the Play connection
     * and drops the client so the next flow builds a new one, then cancels the step chain.
     */
    private void release() {
        hideLoading();
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }

        if (flowSubscription != null) {
            flowSubscription.cancel();
        }
    }

    /**
     * Posted to the main dispatcher because callers run on the IO dispatcher or inside billing
     * callbacks.
     */
    private void showPayLoading(String msg) {
        if (!loadingEnabled) {
            return;
        }
        CoroutineHandler.post(Dispatcher.MAIN, () -> showPayLoadingView(msg));
    }

    private void hideLoading() {
        if (!loadingEnabled) {
            return;
        }
        CoroutineHandler.post(Dispatcher.MAIN, () -> hidePayLoadingView());
    }

    private void hidePayLoadingView() {
        LoadingDialogUtil.hidePayLoading(activity);
    }


    private void showPayLoadingView(String msg) {
        LoadingDialogUtil.showPayLoading(activity, msg);
    }

    private String buildProductTokenJson(String productId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", productId);
        map.put("token", token);
        return Util.Gson.toJson(map);
    }

    /**
     * Map form of the product_id/token pair, carried by COMPLETE to checkCallback for a purchase
     * that is not yet PURCHASED.
     */
    private Map<String, String> buildProductTokenMap(String productId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", productId);
        map.put("token", token);
        return map;
    }

    /**
     * Removes the saved notify payload for orderId. Any exception, including from a null map, is
     * logged and dropped, so an accepted payment does not turn into a flow error.
     */
    private void removePaySucceedData(String orderId) {
        try {
            MultiConfigHub hub = MultiConfigHub.INSTANCE;
            hub.getConfig(VipConf.class).getMap().remove(orderId);

            YYLog.logE(GooglePay.TAG, "removePaySucceedData: " + hub.getConfig(VipConf.class).getMap());
        } catch (Exception e) {
            YYLog.logE(GooglePay.TAG, "移除核销成功数据异常", e);
        }

    }

    // 加密保存核销成功的通知参数，供 checkPaySucceedOrder 补发
    private void savePaySucceedData(String purchaseToken, String orderId, PayParams info) {
        // Returns without storing anything when there is no order data.
        if (info == null) {
            return;
        }

        try {
            MultiConfigHub hub = MultiConfigHub.INSTANCE;
            Map<String, String> map = hub.getConfig(VipConf.class).getMap();
            Map<String, String> notifyMap = new HashMap<>();
            notifyMap.put("charge_way", "7");
            notifyMap.put("trade_no", info.tradeNo);
            notifyMap.put("order_id", info.orderId);
            notifyMap.put("amount", info.amount + "");
            notifyMap.put("return_code", "1");
            notifyMap.put("return_data", "支付成功");
            notifyMap.put("purchase_token", purchaseToken);
            notifyMap.put("google_order_id", orderId == null ? "" : orderId);
            // Keyed by the app's order id, so a retry of the same order overwrites the entry and
            // removePaySucceedData can find it. checkPaySucceedOrder applies J.ddeByBK to this
            // value before parsing it back.
            map.put(info.orderId, J.denByBK(Util.getApp(), Util.Gson.toJson(notifyMap)));
            YYLog.logE(GooglePay.TAG, "savePaySucceedData: " + hub.getConfig(VipConf.class).getMap());
        } catch (Exception e) {
            YYLog.logE(GooglePay.TAG, "保存核销成功数据异常", e);
        }

    }

    /**
     * Skips -104 and -109. Every other failure is sent on the background dispatcher as return_code
     * "2", with the error description and empty token fields.
     */
    private void reportResultToServer(int errCode) {
        if (errCode == -104 || errCode == -109) {
            return;
        }
        CoroutineHandler.post(Dispatcher.BACKGROUND, () -> sendResultToServer(errCode));
    }

    private void sendResultToServer(int errCode) {
        boolean serverSucceed = notifyServerRequest("2", GooglePayError.convertStateCodeDesc(errCode), "", "");
        YYLog.logE(GooglePay.TAG, "【通知后端支付结果】 -> " + (serverSucceed ? "成功" : "失败"));
    }

    /**
     * Builds the payload from orderInfo plus the given result code, message, token and Play order
     * id (null is sent as empty), then returns the server's answer. Returns false without a
     * request when orderInfo is null. For example, a success notify sends return_code "1" with the
     * consumed token.
     */
    private boolean notifyServerRequest(String payResult, String resultMsg, String purchaseToken, String googleOrderId) {
        if (orderInfo == null) {
            return false;
        }

        Map<String, String> map = new HashMap<>();
        map.put("charge_way", "7");
        map.put("trade_no", orderInfo.tradeNo);
        map.put("order_id", orderInfo.orderId);
        map.put("amount", "" + orderInfo.amount);
        map.put("return_code", payResult);
        map.put("return_data", resultMsg);
        map.put("purchase_token", purchaseToken);
        map.put("google_order_id", googleOrderId == null ? "" : googleOrderId);

        YYLog.logD(GooglePay.TAG, "【去通知后端支付结果】 -> " + map.toString());
        return PayApi2.getInstance().notifyGooglePay(activity, map);
    }

    /**
     * Asks the server for the state of orderInfo.orderId, or returns false without a request when
     * orderInfo is null.
     */
    private boolean checkSubOrderRequest(String payResult, String resultMsg, String purchaseToken, String googleOrderId) {
        if (orderInfo == null) {
            return false;
        }

        YYLog.logD(GooglePay.TAG, "【订阅---检测订单支付状态】 -> " + orderInfo.orderId);
        return PayApi2.getInstance().checkOrder(activity, orderInfo.orderId);
    }

    /**
     * Resends each stored entry after applying J.ddeByBK and a JSON parse. Only entries the server
     * accepts are removed from the live map, so failed ones are retried on a later run. With
     * nothing stored, it returns before running callback.
     */
    private static void checkPaySucceedOrder(Runnable callback, Void v) {
        String tag = "GooglePay";
        Map<String, String> googlePayData = MultiConfigHub.INSTANCE.getConfig(VipConf.class).getMap();

        if (googlePayData == null || googlePayData.isEmpty()) {
            return;
        }

        YYLog.logE(tag, "checkPaySucceedOrder: googlePayData -- " + googlePayData.toString());
        // Removing through the iterator keeps the loop valid while entries are deleted from the
        // map it walks.
        Iterator<Map.Entry<String, String>> iterator = googlePayData.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            String domain = next.getValue();
            domain = J.ddeByBK(Util.getApp(), domain);
            YYLog.logE(tag, "checkPaySucceedOrder: googlePayData item -- " + domain);
            Map<String, String> notifyMap = Util.Gson.fromJson(domain, new PayMapTypeToken().getType());
            boolean serverSucceed = PayApi2.getInstance().notifyGooglePay(Util.getApp(), notifyMap);
            EventLogger.reportProcessEvent("11", "succeed: " + serverSucceed + " id: " + notifyMap.get("order_id"));
            if (serverSucceed) {
                iterator.remove();
                YYLog.logE(tag, "checkPaySucceedOrder: googlePayData 成功 -- " + googlePayData);
            }
        }

        // callback runs once every entry has been tried, whatever the results.
        if (callback != null) {
            callback.run();
        }
        YYLog.logE(tag, "checkPaySucceedOrder: googlePayData 处理后的数据-- " + MultiConfigHub.INSTANCE.getConfig(VipConf.class).getMap());
    }

    /**
     * Runs checkPaySucceedOrder on the IO dispatcher through a one-shot VoidFlow started by
     * execute.
     */
    public static void runOnIoThread(Runnable callback) {
        CoroutineHandler.toFlow(new VoidFlow())
                .thread(Dispatcher.IO)
                .subscribe(v -> checkPaySucceedOrder(callback, v))
                .execute();

    }
}
