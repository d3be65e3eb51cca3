package com.gallatec.coroutine.flow;

import core.Priority2;

/**
 * Work that produces one value (submit) for a flow: CoroutineHandler.toFlow(task).
 */
public abstract class Task<T> extends FlowTask<T> {
    public Task() {
        super();
    }

    public Task(Priority2 priority) {
        super(priority);
    }
}
