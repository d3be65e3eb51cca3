package core;

/**
 * A prioritised unit of work that the coroutine schedulers run. It records when it was created and
 * how often it has run, which helps when a task is logged or reposted.
 */
public abstract class BaseTask extends PriorityRunnable {
    private final long createdAt = System.currentTimeMillis();
    private volatile int runCount;

    public BaseTask(Priority2 priority) {
        super(priority == null ? Priority2.NORMAL : priority);
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getRunCount() {
        return runCount;
    }

    /**
     * Called by the schedulers just before run.
     */
    public void markRun() {
        runCount++;
    }
}
