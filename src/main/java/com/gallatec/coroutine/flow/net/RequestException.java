package com.gallatec.coroutine.flow.net;

/**
 * Failure of a request made by a RequestTask, with a ResultCode code.
 */
public class RequestException extends RuntimeException {
    private final int code;

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }

    public RequestException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
