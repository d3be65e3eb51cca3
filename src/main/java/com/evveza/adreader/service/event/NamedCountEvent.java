package com.evveza.adreader.service.event;

/** Benefit info changed in a web page: data, source, trace. */
public class NamedCountEvent {
    private final String data;
    private final int source;
    private final String trace;

    public NamedCountEvent(String data, int source, String trace) {
        this.data = data;
        this.source = source;
        this.trace = trace;
    }

    public String getData() {
        return data;
    }

    public int getSource() {
        return source;
    }

    public String getTrace() {
        return trace;
    }
}
