/*
 * Android Handler bound to the given Looper; toString reports the given name so logs can tell
 * handlers apart.
 */
package com.gallatec.coroutine.handler;

import android.os.Handler;
import android.os.Looper;

public class CoroutineHandler2 extends Handler {
    private final String name;

    public CoroutineHandler2(Looper looper, String name) {
        super(looper);
        this.name = name;
    }

    @Override
    public String toString() {
        return "CoroutineHandler=" + name;
    }
}
