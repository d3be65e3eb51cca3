/*
 * Holds two int status codes, STATUS_FIRST 1 and STATUS_SECOND 2.
 */
package com.evveza.sea.ad.base.manager.common;

public interface AdStatus {
    int STATUS_FIRST = 1;
    int STATUS_SECOND = 2;
}
