package com.evveza.common.http.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a request sent, kept beside the call so failures can be logged or reported: the URL, the
 * parameters (values as text) and when it started.
 */
public class ApiLogBean {

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final long startTime;

    public ApiLogBean(String url, Map<String, ?> params) {
        this.url = url;
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                this.params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        this.startTime = System.currentTimeMillis();
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Millis since the request started.
     */
    public long getElapsed() {
        return System.currentTimeMillis() - startTime;
    }

    @Override
    public String toString() {
        return "ApiLogBean{url='" + url + "', params=" + params + '}';
    }
}
