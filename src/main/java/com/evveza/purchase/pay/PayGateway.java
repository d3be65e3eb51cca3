/*
 * Payment entry point that starts a purchase tied to a Lifecycle or queries an order, reporting
 * through PayCallback.
 */
package com.evveza.purchase.pay;

import androidx.lifecycle.Lifecycle;

public interface PayGateway {

    void startPay(Lifecycle lifecycle,
                  String itemType,
                  String itemId,
                  String extra,
                  PayCallback callback);


    void queryOrder(String itemId,
                    String tradeNo,
                    PayCallback callback);


}
