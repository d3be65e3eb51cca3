package app.rx;

import io.reactivex.fynq_2;

public interface SingleSupplier<T> {

    /**
     * This is the only abstract method, so a lambda can implement the interface.
     */
    fynq_2<T> getSingle();
}
