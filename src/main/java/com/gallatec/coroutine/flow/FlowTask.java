/*
 * An abstract task whose run calls submit and hands the result to the bound flow's onSubscribe, or
 * any Throwable to its onError. It does nothing when no flow is bound or that flow is cancelled.
 */
package com.gallatec.coroutine.flow;

import core.BaseTask;
import core.Priority2;

public abstract class FlowTask<T> extends BaseTask {
    protected volatile BaseFlow<T> observable;
    private volatile StackTraceElement[] stackTraceExtra;
    public FlowTask(Priority2 priority) {
        super(priority);
    }
    public FlowTask() {
        super(Priority2.NORMAL);
    }

    public synchronized BaseFlow<T> getObservable() {
        return observable;
    }


    public StackTraceElement[] getStackTraceExtra() {
        return stackTraceExtra;
    }

    @Override
    public void run() {
        // Read once into a local so that a concurrent setObservable cannot swap the flow between
        // the check and the calls.
        BaseFlow<T> observable = this.observable;
        if(observable == null||observable.isCancel()){
            return;
        }
        try {
            observable.onSubscribe(submit());
        }catch (Throwable throwable){
            observable.onError(throwable);
        }

    }
    public abstract  T submit();

    public synchronized void setObservable(BaseFlow<T> observable) {
        this.observable = observable;
    }

    public synchronized void setStackTraceExtra(StackTraceElement[] stackTraceExtra) {
        this.stackTraceExtra = stackTraceExtra;
    }
}
