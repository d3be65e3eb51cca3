package app.rx;

import io.reactivex.Observable;

/**
 * Supplies an RxJava 2 Observable, a stream without backpressure, through getObservable.
 */
public interface ObservableSupplier<T> {

    Observable<T> getObservable();
}
