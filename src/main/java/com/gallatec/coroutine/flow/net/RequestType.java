/*
 * Integer constants that tell a request apart from a response.
 */
package com.gallatec.coroutine.flow.net;

public class RequestType {
    public static final int TYPE_REQUEST = 0;
    public static final int TYPE_RESPONSE = 1;
}
