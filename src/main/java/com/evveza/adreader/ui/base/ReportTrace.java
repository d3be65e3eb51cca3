/*
 * Contract for an element that tracks whether it is shown and reports show and click events, each
 * with its own enable flag. It also exposes trace strings for itself and its surroundings.
 */
package com.evveza.adreader.ui.base;

public interface ReportTrace {
    boolean isShow();

    boolean isReportShowEnable();
    boolean isReportClickEnable();

    void setReportShowEnable(boolean enable);
    void setReportClickEnable(boolean enable);

    void setTraceCode(String code);

    void onShow(boolean isShow);

    void checkShowForce();

    String getFromTrace();

    String getSelfTrace();

    String getParentTrace();

    String getPageTrace();

    String getNextTrace();

}
