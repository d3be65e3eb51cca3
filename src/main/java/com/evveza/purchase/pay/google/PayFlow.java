package com.evveza.purchase.pay.google;

import com.gallatec.coroutine.flow.fy9b_2;

/**
 * Step classes pass each next PayResult to this flow through next.
 */
public class PayFlow extends fy9b_2<PayResult> {
}
