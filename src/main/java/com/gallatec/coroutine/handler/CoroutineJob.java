package com.gallatec.coroutine.handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle of the work posted by one call (post, postDelayed, postAll, scheduleRepeating). Cancelling
 * it removes the tasks that are still queued and stops a repeating task.
 */
public class CoroutineJob implements Job {
    private final List<Task2> tasks = new ArrayList<>();
    private volatile boolean cancelled;

    synchronized void add(Task2 task) {
        tasks.add(task);
    }

    synchronized void remove(Task2 task) {
        tasks.remove(task);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * True while some of the job's tasks are still queued (or repeating).
     */
    public synchronized boolean isActive() {
        return !cancelled && !tasks.isEmpty();
    }

    public void cancel() {
        List<Task2> copy;
        synchronized (this) {
            cancelled = true;
            copy = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (Task2 task : copy) {
            task.cancel();
            Scheduler2 scheduler = task.scheduler();
            if (scheduler != null) {
                scheduler.cancel(task);
            }
        }
    }

    /**
     * Same as cancel: drops what is still queued for this job.
     */
    public void clearQueue() {
        cancel();
    }

    @Override
    public void stop() {
        cancel();
    }
}
