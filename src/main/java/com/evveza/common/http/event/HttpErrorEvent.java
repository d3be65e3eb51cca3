package com.evveza.common.http.event;

/**
 * Posted on EventBus by HttpEngine for every failed request: the URL, the kind of error
 * (1 = request failed) and its description.
 */
public class HttpErrorEvent {
    public final String url;
    public final int type;
    public final String desc;

    public HttpErrorEvent(String url, int type, String desc) {
        this.url = url;
        this.type = type;
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
