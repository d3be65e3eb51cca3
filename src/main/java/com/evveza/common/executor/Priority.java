package com.evveza.common.executor;

import core.Priority2;

/**
 * Task priority for DefaultExecutorSupplier's pools: LOW < MEDIUM < HIGH < IMMEDIATE. It is a
 * core.Priority2 (MEDIUM has the value of Priority2.NORMAL), so tasks of either kind are ordered
 * together.
 */
public final class Priority extends Priority2 {

    public static final Priority LOW = new Priority(Priority2.LOW.value);
    public static final Priority MEDIUM = new Priority(Priority2.NORMAL.value);
    public static final Priority HIGH = new Priority(Priority2.HIGH.value);
    public static final Priority IMMEDIATE = new Priority(Priority2.IMMEDIATE.value);

    private Priority(int value) {
        super(value);
    }
}
