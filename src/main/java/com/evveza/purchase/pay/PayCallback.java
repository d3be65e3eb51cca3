/*
 * Receives the outcome of a payment or order query: success, error or cancellation.
 */
package com.evveza.purchase.pay;

public interface PayCallback {

    void onSuccess(int type);

    void onError(int errorCode, String error, int type);

    void onCancel();

}
