package com.gallatec.coroutine.flow;

/**
 * A task with no result: its flow delivers one null value to its consumers, on the flow's thread.
 */
public class VoidFlow extends Task<Void> {
    @Override
    public Void submit() {
        return null;
    }
}
