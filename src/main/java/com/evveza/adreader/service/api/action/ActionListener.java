package com.evveza.adreader.service.api.action;

/**
 * Result of an API call after the reply has been read: the server code (0 = success) and the
 * data the call produced (a parsed bean, the raw data, or null).
 */
public interface ActionListener {
    void onResponse(int code, Object data);
}
