package app.rx;

import reactive.fy9b_2;

public interface ResourceSupplier<T> {

    /**
     * This is the only abstract method, so a lambda can implement the interface.
     */
    fy9b_2<T> source();
}
