package app.rx;

import io.reactivex.i_2;

public interface FlowableSourceSupplier<T> {

    /**
     * This is the only abstract method, so a lambda can implement the interface.
     */
    i_2<T> source();
}
