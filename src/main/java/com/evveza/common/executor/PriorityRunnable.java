package com.evveza.common.executor;

/**
 * A Runnable with a Priority, for DefaultExecutorSupplier's pools. It is a core.PriorityRunnable,
 * so getPriority() and the executor's ordering are shared with the core tasks.
 */
public abstract class PriorityRunnable extends core.PriorityRunnable {

    public PriorityRunnable(Priority priority) {
        super(priority);
    }
}
