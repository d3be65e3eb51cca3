/*
 * Starts a GooglePay purchase for a known product and purchase token on the main thread, with no
 * prepay order request. The result reaches the caller through GooglePayCallback.
 */
package com.evveza.purchase;

import android.app.Activity;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Coroutines;
import com.evveza.purchase.pay.google.GooglePay;

public class PayLauncher {

    public static void launchGooglePay(Activity activity, String productId,
                                       String purchaseToken, PayManager.PayResultListener callback) {
        Coroutines.post(Dispatcher.MAIN, () -> doGooglePay(activity, productId, purchaseToken, callback));
    }

    private static void doGooglePay(Activity activity, String productId, String purchaseToken, PayManager.PayResultListener callback) {
        GooglePay googlePay = GooglePay.create(activity);
        // productId takes the appKey position, an empty string the trade number, purchaseToken the
        // returnUrl position, and no lifecycle is given.
        googlePay.startPay(null, productId, "", purchaseToken, new GooglePayCallback(callback));
    }
}
