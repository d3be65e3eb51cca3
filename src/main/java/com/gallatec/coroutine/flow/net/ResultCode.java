/*
 * Integer status codes; RequestTask checks only CODE_QUEUED, which makes it park a request until
 * runNextPending restarts it.
 */
package com.gallatec.coroutine.flow.net;

public final class ResultCode {
    public static final int CODE_QUEUED     = -2;
    public static final int CODE_FAILED     = -1;
    public static final int CODE_OK = 0;
    public static final int CODE_RUNNING    = 1;
    public static final int CODE_WAITING    = 2;
    public static final int CODE_CACHED     = 3;
    public static final int CODE_TIMEOUT    = 4;
    public static final int CODE_CANCELLED  = 5;
    public static final int CODE_DONE       = 6;
}
