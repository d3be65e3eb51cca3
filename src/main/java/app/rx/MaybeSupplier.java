package app.rx;

import io.reactivex.fytw_2;

public interface MaybeSupplier<T> {

    /**
     * This is the only abstract method, so a lambda can implement the interface.
     */
    fytw_2<T> source();
}
