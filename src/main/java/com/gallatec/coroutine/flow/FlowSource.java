package com.gallatec.coroutine.flow;

import core.Priority2;

/**
 * A Task that is the source of a flow: its submit gives the value (null when there is none).
 */
public abstract class FlowSource<T> extends Task<T> {
    public FlowSource() {
        super();
    }

    public FlowSource(Priority2 priority) {
        super(priority);
    }
}
