/*
 * Error value for the Google Play payment flow that pairs the PayState where it arose with a
 * numeric code. The code is either a BillingResult response code (0 to 8 and -1 to -3, which
 * BillingSetupListener passes straight in from getResponseCode()) or one of the app's own codes
 * from -100 to -109. The two ranges do not overlap, so one switch can describe both. Only the
 * three-argument constructor sets the Throwable message.
 */
package com.evveza.purchase.pay.google;

import lint.LintSuppress;

public class GooglePayError extends Throwable {
    public static final int UNKNOWN_ERROR = -100;
    //确认交易阶段，接收到返回的token为空
    public static final int TOKEN_ERROR = -101;
    public static final int PRODUCT_FETCH_ERROR = -102;
    //商品购买状态更新，但是返回的商品列表为空
    public static final int PURCHASE_LIST_EMPTY = -103;
    //商品购买状态异常
    public static final int PURCHASE_STATE_ERROR = -104;

    //H5传递的支付参数不合法
    public static final int PARAM_INVALID = -105;
    public static final int PARAM_INVALID_ORDER_ID = -106;
    public static final int PARAM_INVALID_PRODUCT_ID = -107;
    public static final int PARAM_INVALID_TRADE_NO = -108;

    public static final int NOTIFY_SERVER_FAIL = -109;

    public int errorCode;
    public PayState state;

    /**
     * Builds a Chinese log text of the form code plus description with a trailing space; for
     * example, -102 gives "状态码：-102 未获取到商品列表 ". Cases 2 and -3 share the same text.
     */
    @LintSuppress("DefaultLocale")
    public static String convertStateCodeDesc(int stateCode) {
        switch (stateCode) {
            case 0:
                return String.format("状态码：%d %s ", stateCode,"状态正常");
            case 1:
                return String.format("状态码：%d %s ", stateCode,"(不可重试的 BillingResult 响应) 用户已退出结算流程界面,用户取消");
            case 2:
                return String.format("状态码：%d %s ", stateCode,"设备和 Play 系统之间的网络连接出现问题");
            case 3:
                return String.format("状态码：%d %s ", stateCode,"此错误表示购买过程中发生了用户结算错误。可能出现此问题的示例包括：\n\n用户设备上的 Play 商店应用已过期。\n用户位于不受支持的国家/地区。\n用户是企业用户，其企业管理员已禁止用户进行购买。\nGoogle Play 无法通过用户的付款方式扣款。例如，用户的信用卡可能已过期。");
            case 4:
                return String.format("状态码：%d %s ", stateCode,"(不可重试的 BillingResult 响应) 此用户无法购买 Google Play 结算服务订阅或一次性购买商品。");
            case 5:
                return String.format("状态码：%d %s ", stateCode,"(不可重试的 BillingResult 响应) 未正确使用 API。例如，向 BillingClient.launchBillingFlow 提供不正确的参数可能会导致此错误");
            case 6:
                return String.format("状态码：%d %s ", stateCode,"这是一个严重错误，表示 Google Play 本身存在内部问题");
            case 7:
                return String.format("状态码：%d %s ", stateCode,"此响应表明，Google Play 用户已经拥有其尝试购买的订阅或一次性购买商品。在大多数情况下，这并非暂时性错误，除非它是由过时的 Google Play 缓存导致的");
            case 8:
                return String.format("状态码：%d %s ", stateCode,"此购买响应表明，Google Play 用户并不拥有用户尝试替换、确认或使用的订阅或一次性购买商品。在大多数情况下，这并非暂时性错误，除非它是由 Google Play 的缓存进入过时状态导致的");
            case -2:
                return String.format("状态码：%d %s ", stateCode,"(不可重试的 BillingResult 响应) 这一不可重试的错误表示用户的设备不支持 Google Play 结算服务功能，原因可能是 Play 商店版本较旧。例如，某些用户的设备可能不支持应用内消息。");
            case -1:
                return String.format("状态码：%d %s ", stateCode,"此严重错误表示客户端应用通过 BillingClient 与 Google Play 商店服务的连接已中断");
            case -3:
                return String.format("状态码：%d %s ", stateCode,"设备和 Play 系统之间的网络连接出现问题");
            case GooglePayError.TOKEN_ERROR:
                return String.format("状态码：%d %s ", stateCode,"确认交易阶段，接收到返回的token为空");
            case GooglePayError.PRODUCT_FETCH_ERROR:
                return String.format("状态码：%d %s ", stateCode,"未获取到商品列表");
            case GooglePayError.PURCHASE_LIST_EMPTY:
                return String.format("状态码：%d %s ", stateCode,"商品购买状态更新，但是返回的商品列表为空");
            case GooglePayError.PURCHASE_STATE_ERROR:
                return String.format("状态码：%d %s ", stateCode,"商品购买状态异常");
            case GooglePayError.PARAM_INVALID_PRODUCT_ID:
                return String.format("状态码：%d %s ", stateCode,"商品id（'product_id'）为空");
            case GooglePayError.PARAM_INVALID_ORDER_ID:
                return String.format("状态码：%d %s ", stateCode,"订单id（'order_id'）为空");
            case GooglePayError.PARAM_INVALID_TRADE_NO:
                return String.format("状态码：%d %s ", stateCode,"交易序号（'trade_no'）为空");
            case GooglePayError.PARAM_INVALID:
                return String.format("状态码：%d %s ", stateCode,"H5传递的支付参数不合法");
            case GooglePayError.UNKNOWN_ERROR:
                return String.format("状态码：%d %s ", stateCode,"未知错误");

            // Any other code, NOTIFY_SERVER_FAIL (-109) among them, gives an empty string.
            default:
                return "";
        }
    }

    /**
     * True only for -1, 2, 6 and 8. Every app code (-100 to -109) and every other billing code,
     * such as 1, 3 or 7, gives false, so an error with code 6 counts as retryable and one with 7
     * does not.
     */
    public static boolean isRetryableErrorCode(int errorCode) {
        return errorCode == -1 ||
                errorCode == 6 ||
                errorCode == 8 ||
                errorCode == 2;
    }

    /**
     * Leaves the Throwable message null, so only errorCode and state describe the failure.
     */
    public GooglePayError(PayState state, int errorCode) {
        this.errorCode = errorCode;
        this.state = state;
    }

    public GooglePayError(PayState state, int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.state = state;
    }
}
