/*
 * Carries the outcome of a TopOn operation as a code, a message, a success flag and, when one is
 * given, the SDK's ad info.
 */
package com.evveza.sea.ad.partner.topon;

import com.anythink.core.api.ATAdInfo;

public class TopOnResult {

    public TopOnResult(int type, boolean success, String message) {
        this.success = success;
        this.code = type;
        this.message = message;
    }

    /**
     * success keeps its default false with this constructor.
     */
    public TopOnResult(int type, String reput, ATAdInfo atAdInfo) {
        this.code = type;
        this.message = reput;
        this.adInfo = atAdInfo;
    }

    public boolean success = false;
    public ATAdInfo adInfo;
    public int code;
    public String message;

}
