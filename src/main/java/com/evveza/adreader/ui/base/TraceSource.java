/*
 * Something that can report the trace string it was reached from.
 */
package com.evveza.adreader.ui.base;

public interface TraceSource {
    String getFromTrace();
}
