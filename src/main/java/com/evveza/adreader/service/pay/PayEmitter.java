package com.evveza.adreader.service.pay;

import com.gallatec.coroutine.flow.fy9b_2;

/**
 * The source of a GooglePay flow: each step pushes the next PayEvent, or a GooglePayError, into
 * it with next.
 */
public class PayEmitter extends fy9b_2<PayEvent> {
}
