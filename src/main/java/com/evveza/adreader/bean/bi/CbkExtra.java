package com.evveza.adreader.bean.bi;

/**
 * Extra text sent with a callback/recharge BI report: a short message and its details.
 */
public class CbkExtra {

    /** What happened. */
    public String msg;
    /** Details (codes, ids). */
    public String detail;

    public CbkExtra(String msg, String detail) {
        this.msg = msg;
        this.detail = detail;
    }
}
