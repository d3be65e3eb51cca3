package com.gallatec.coroutine.flow;

import core.Priority2;

/**
 * A Task written inline (short form used with handler.Coroutines.toFlow).
 */
public abstract class InlineTask<T> extends Task<T> {
    public InlineTask() {
        super();
    }

    public InlineTask(Priority2 priority) {
        super(priority);
    }
}
