/*
 * Subclasses supply run(); the priority is fixed at construction and only read afterwards.
 */
package core;

/**
 * 带优先级的Runnable
 */
public abstract class PriorityRunnable implements Runnable{
    private final Priority2 priority;

    public PriorityRunnable(Priority2 priority) {
        this.priority = priority;
    }

    public Priority2 getPriority(){
        return priority;
    }
}
