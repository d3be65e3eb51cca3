package app.rx;

import io.reactivex.fy2b_2;

public interface ReactiveSourceSupplier<T> {

    /**
     * This is the only abstract method, so a lambda can implement the interface.
     */
    fy2b_2<T> source();
}
