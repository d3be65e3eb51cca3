package com.gallatec.coroutine.flow;

import core.Priority2;

/**
 * A Task written inline: its submit gives the value the flow delivers.
 */
public abstract class SubmitTask<T> extends Task<T> {
    public SubmitTask() {
        super();
    }

    public SubmitTask(Priority2 priority) {
        super(priority);
    }
}
