package com.evveza.adreader.service.event;

/** A command for the embedded web views, e.g. "event_reload_webview". */
public class WebViewEvent {
    private final String event;

    public WebViewEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
