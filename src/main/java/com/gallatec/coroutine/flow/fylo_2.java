package com.gallatec.coroutine.flow;

import core.Priority2;

/**
 * A Task written inline (short form used with handler.fy9b_2.fy9b).
 */
public abstract class fylo_2<T> extends Task<T> {
    public fylo_2() {
        super();
    }

    public fylo_2(Priority2 priority) {
        super(priority);
    }
}
