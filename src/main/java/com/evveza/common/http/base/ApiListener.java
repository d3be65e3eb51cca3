package com.evveza.common.http.base;

/**
 * Receives the outcome of one request made through ApiEngine / HttpEngine. Both methods are
 * called on the HTTP worker thread. onFailure gets -1 for transport errors, else the HTTP
 * status; a reply that arrives is handed over whole, whatever its envelope code.
 */
public interface ApiListener {
    void onResponse(ApiResponse response);

    void onFailure(int code, String msg);
}
