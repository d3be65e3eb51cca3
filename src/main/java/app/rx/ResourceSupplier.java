package app.rx;

import org.reactivestreams.Publisher;

/**
 * Supplies a Reactive Streams Publisher, the library-neutral base type of RxJava's Flowable.
 */
public interface ResourceSupplier<T> {

    Publisher<T> source();
}
