package app.rx;

import io.reactivex.Flowable;

/**
 * Supplies an RxJava 2 Flowable, a stream of T values that supports backpressure.
 */
public interface FlowableSourceSupplier<T> {

    Flowable<T> source();
}
