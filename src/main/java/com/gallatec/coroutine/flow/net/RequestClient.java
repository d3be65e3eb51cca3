package com.gallatec.coroutine.flow.net;

import java.util.Map;

/**
 * Makes the HTTP calls of a RequestTask and parses the body into the given type. tag identifies
 * the calling flow. Failures are thrown as RequestException (code CODE_QUEUED when the request
 * has to wait for its turn).
 */
public interface RequestClient {
    Object post(String url, Map<String, String> headers, Class<?> type, Map<String, String> params, int tag)
            throws RequestException;

    Object get(String url, Map<String, String> headers, Class<?> type, Map<String, String> params, int tag)
            throws RequestException;

    Object getWithCache(String url, Map<String, String> headers, String cacheKey, Class<?> type,
                        Map<String, String> params, int tag) throws RequestException;
}
