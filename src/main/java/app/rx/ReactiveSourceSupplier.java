package app.rx;

import io.reactivex.ObservableSource;

/**
 * Supplies an ObservableSource, the base interface that RxJava's Observable implements.
 */
public interface ReactiveSourceSupplier<T> {

    ObservableSource<T> source();
}
