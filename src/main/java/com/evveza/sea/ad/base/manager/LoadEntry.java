package com.evveza.sea.ad.base.manager;

import com.evveza.sea.ad.base.handle.AdTask;

/**
 * A queued load of a manager: who waits ({@link #loader}), for which task, and its state.
 */
public class LoadEntry<T> {
    public final AdLoader<T> loader;
    public final AdTask task;
    /** 是否只预加载配置 */
    public final boolean isWaitConfig;
    /** 是否已被关闭（不再需要广告） */
    public boolean closed;
    /** 是否已完成 */
    public boolean done;
    /** 是否已取消 */
    public boolean canceled;
    private boolean used;

    public LoadEntry(AdLoader<T> loader, AdTask task, boolean isWaitConfig) {
        this.loader = loader;
        this.task = task;
        this.isWaitConfig = isWaitConfig;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
        this.done = used;
    }

    @Override
    public String toString() {
        return "LoadEntry{adType=" + (task != null ? task.adType : -1) + ", done=" + done + "}";
    }
}
