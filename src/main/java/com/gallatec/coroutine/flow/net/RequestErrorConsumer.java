/*
 * Error consumer narrowed to RequestException errors.
 */
package com.gallatec.coroutine.flow.net;

import com.gallatec.coroutine.flow.ErrorConsumer;

public interface RequestErrorConsumer extends ErrorConsumer<RequestException> {
}
