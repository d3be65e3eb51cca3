/*
 * Combines several flows into one flow whose value is a count: the number of succeeded streams in
 * modes 1 and 2, or 1 in mode 3. The factory methods set the mode and subscribe a success callback
 * on each stream. When this flow's task runs, executeAll wraps each stream's error consumer in an
 * ErrorForwarder and then executes every stream. Successes and forwarded errors both reach the
 * synchronized onStreamDone, which counts them and, depending on the mode, emits onSubscribe,
 * cancels the other streams or reports onError. Cancelling this flow cancels every stream and
 * drops the array.
 */
package com.gallatec.coroutine.flow;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Scheduler;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

import annotations4.NotNull;

public class CombinedFlow extends BaseFlow<Integer> {
    /**
     * Counts streams that finished either way and is compared against streams.length; the shown
     * code never resets it.
     */
    AtomicInteger completedCount = new AtomicInteger();
    AtomicInteger successCount = new AtomicInteger();
    BaseFlow<?>[] streams;
    /**
     * 1 waits for all streams, 2 fires on the first completion of any kind, and 3 fires on the
     * first success.
     */
    private int mode = 1;
    /**
     * Defaults to true, which is why raceCancel cancels the remaining streams without setting it.
     */
    private volatile boolean cancelOthers = true;

    protected CombinedFlow(){

    }

    @NotNull
    public static CombinedFlow waitAll(BaseFlow<?> ...streams){
        CombinedFlow downChain = create(streams);
        downChain.mode = 1;
        return downChain;
    }

    @NotNull
    public static CombinedFlow race(boolean cancelOthers,BaseFlow<?> ...streams){
        CombinedFlow downChain = create(streams);
        downChain.mode = 2;
        downChain.cancelOthers = cancelOthers;
        return downChain;
    }
    /**
     * 竞态，任一流先结束（成功或失败）后，就执行onSubscribe事件，并取消其余流
     */
    @NotNull
    public static CombinedFlow raceCancel(BaseFlow<?> ...streams){
        CombinedFlow downChain = create(streams);
        downChain.mode = 2;
        return downChain;
    }

    @NotNull
    public static CombinedFlow firstSuccess(boolean cancelOthers,BaseFlow<?> ...streams){
        CombinedFlow downChain = create(streams);
        downChain.mode = 3;
        downChain.cancelOthers = cancelOthers;
        return downChain;
    }

    @NotNull
    private static CombinedFlow create(BaseFlow<?> ...streams){
        CombinedFlow downChain = new CombinedFlow(streams);
        // A null or empty array subscribes nothing, so onStreamDone is never reached and no value
        // is emitted.
        if(downChain.streams != null&&downChain.streams.length > 0) {
            for (BaseFlow stream : downChain.streams) {
                // The stream's value is discarded; only the fact that it succeeded reaches
                // onStreamDone.
                stream.subscribe(o -> CombinedFlow.onStreamSuccess(downChain,stream,o));
            }

        }
        return downChain;
    }

    CombinedFlow(BaseFlow<?>[] streams){
        this.streams = streams;
        troubles = new LinkedBlockingDeque<>();
    }

    private synchronized void executeAll(){
        if(streams != null&&streams.length > 0) {
            for (BaseFlow stream : streams) {
                //异常转换
                hookError(stream);
                // hookError runs before execute, so a failing stream is already routed to
                // onStreamDone when it starts.
                stream.execute();
            }
        }
    }



    private static  void onStreamSuccess(CombinedFlow downChain,BaseFlow stream,Object value){
        downChain.onStreamDone(null,stream);
    }
    private synchronized void onStreamDone(Throwable throwable,BaseFlow<?> stream){
        completedCount.incrementAndGet();
        if(throwable == null){
            successCount.incrementAndGet();
        }
        if(mode == 1){
            // Example with 3 streams, one of them failing: the third completion makes
            // completedCount 3, and successCount 2 is emitted.
            if(streams != null && completedCount.get()>= streams.length){
                onSubscribe(successCount.get());
            }
        }else if(mode == 2){
            // Only the first completion emits; the value is 1 if that stream succeeded and 0 if it
            // failed, because successCount was updated just above.
            if(streams != null && completedCount.get() == 1){
                onSubscribe(successCount.get());
                if(cancelOthers){
                    for(BaseFlow<?> next:streams){
                        if(next != stream){
                            next.cancel();
                        }
                    }
                }
            }
        }else if(mode==3){
            // successCount equals 1 only on the first success, so later successes do not emit
            // again, and failures never emit here.
            if(throwable == null && streams != null&& successCount.get() == 1){
                onSubscribe(1);
                if(cancelOthers){
                    for(BaseFlow<?> next:streams){
                        if(next != stream){
                            next.cancel();
                        }
                    }
                }
            }
            // Errors only when every stream has finished and none succeeded; for example, 2
            // failures give completedCount 2 and successCount 0.
            if(streams != null && completedCount.get() >= streams.length&&successCount.get() == 0){
                onError(new CoroutineFlowException("all streams are error!"));
            }
        }
    }

    private void hookError(BaseFlow<?> stream){
        ErrorConsumer<Throwable> errorConsumer = stream.getError();
        Dispatcher dispatcher = stream.getErrorDispatcher();
        if(dispatcher == null){
            dispatcher = stream.getDispatcher();
        }
        // Replaces the stream's error handler with a forwarder that still feeds the original
        // consumer on the same dispatcher and then counts the failure.
        stream.error(dispatcher,new ErrorForwarder(stream,errorConsumer,dispatcher,this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void cancel() {
        if(streams != null&&streams.length > 0) {
            for (BaseFlow stream : streams) {
                stream.cancel();
            }
            // With the array nulled, later onStreamDone calls fail every streams check, so results
            // arriving after cancel emit nothing.
            streams = null;
        }
        super.cancel();
    }

    @Override
    public synchronized BaseFlow<Integer> execute() {
        if(getTaskDispatch() == null){
            // When no task dispatcher is set, the combined task falls back to the main dispatcher.
            thread(Dispatcher.MAIN);
        }
        return super.execute();
    }


    @Override
    protected synchronized FlowTask<?> getTask() {
        // When chained after another flow, that flow's task is returned instead of a new one being
        // built.
        if(preObservable != null){
            return preObservable.getTask();
        }
        if(task == null){
            task = new FlowTask<Integer>() {
                @Override
                public Integer submit() {
                    executeAll();
                    // FlowTask.run passes this -1 to onSubscribe, which drops negative values, so
                    // finishing executeAll emits nothing; the real result comes from onStreamDone.
                    return -1;
                }
            };
            ((FlowTask<Integer>)task).setObservable(this);
        }
        return task;
    }

    @Override
    public synchronized <F> BaseFlow<F> map(Mapper<Integer, F> converter) {
        return super.map(converter);
    }

    @Override
    protected void onSubscribe(Integer integer) {
        if(integer < 0)return;
        // The dispatcher is resolved once: first this flow's own dispatcher, then the task
        // dispatcher.
        if(dispatcher == null){
            if((dispatcher = getDispatcher()) == null){
                dispatcher = getTaskDispatch();
            }
        }
        super.onSubscribe(integer);
    }

    /**
     * Wraps one stream's original error consumer so that it still receives the error, and then
     * reports the failure to the parent.
     */
    static class ErrorForwarder implements ErrorConsumer<Throwable>{
        final BaseFlow<?> stream;
        private final ErrorConsumer<?> errorConsumer;
        private final Dispatcher dispatcher;
        private final CombinedFlow parent;
        ErrorForwarder(BaseFlow<?> stream,ErrorConsumer<?> errorConsumer,Dispatcher dispatcher,CombinedFlow parent){
            this.errorConsumer = errorConsumer;
            this.dispatcher = dispatcher;
            this.parent = parent;
            this.stream = stream;
        }
        private static void forwardError(ErrorConsumer consumer,Throwable throwable){
            consumer.onError(throwable);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onError(Throwable throwable) {
            if(errorConsumer != null){
                if(dispatcher != null){
                    // With a known dispatcher, the original consumer is invoked through the
                    // scheduler on that dispatcher; without one, it is called directly.
                    Scheduler.DEFAULT.post(dispatcher,() -> {
                        forwardError((ErrorConsumer) errorConsumer,throwable);
                    });
                }else{
                    ((ErrorConsumer)errorConsumer).onError(throwable);
                }
            }
            // This runs even when there is no original consumer, so every failure is counted.
            parent.onStreamDone(throwable,stream);

        }
    }
}
