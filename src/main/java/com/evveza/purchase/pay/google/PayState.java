/*
 * Stages of the Google Play payment flow, each with a Chinese label that steps put before their
 * log lines. Steps such as PayStateStep match on the enum value, never on the label.
 */
package com.evveza.purchase.pay.google;

public enum PayState {
    PARAM_CHECK("支付参数校验 "),
    CREATE_CLIENT("创建Client步骤 "),
    START_CONNECT("连接步骤 "),
    QUERY_PURCHASES("查询待处理的交易 "),
    GET_PRODUCT_DETAIL("获取商品详情步骤 "),
    LAUNCH_BILL_FLOW("启动购买步骤 "),
    CONFIRM_PURCHASE_STATE("订单核销步骤 "),
    ACKNOWLEDGE_PURCHASE_STATE("订阅类型订单核销步骤 "),

    NOTIFY_SERVER("通知服务端步骤 "),
    NOTIFY_SERVER_FOR_SUB("订阅类型订单---检测订单状态接口 "),
    COMPLETE("完成步骤 ");
    private final String step;

    PayState(String step) {
        this.step = step;
    }

    public String getStep() {
        return step;
    }
}
