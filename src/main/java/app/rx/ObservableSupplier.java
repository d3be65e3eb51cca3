package app.rx;

import io.reactivex.fywz;

public interface ObservableSupplier<T> {

    /**
     * This is the only abstract method, so a lambda can implement the interface.
     */
    fywz<T> getObservable();
}
