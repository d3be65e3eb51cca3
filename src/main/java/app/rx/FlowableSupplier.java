package app.rx;

import io.reactivex.fygj_2;

public interface FlowableSupplier<T> {

    /**
     * This is the only abstract method, so a lambda can implement the interface.
     */
    fygj_2<T> getFlowable();
}
