/*
 * Push channel through which the payment steps hand PayResult values onward.
 */
package com.evveza.purchase.pay.google;

import com.gallatec.coroutine.flow.PushTask;

public class PayFlow extends PushTask<PayResult> {
}
