package com.evveza.adreader.service.pay;

import com.gallatec.coroutine.flow.PushTask;

/**
 * The source of a GooglePay flow: each step pushes the next PayEvent, or a GooglePayError, into
 * it with next.
 */
public class PayEmitter extends PushTask<PayEvent> {
}
