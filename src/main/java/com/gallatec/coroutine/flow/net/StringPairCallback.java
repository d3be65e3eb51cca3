/*
 * Callback that receives two strings, a statement and its content.
 */
package com.gallatec.coroutine.flow.net;

public interface StringPairCallback {
    void onResult(String statement, String content);
}
