package app.rx;

import io.reactivex.SingleSource;

/**
 * Supplies a SingleSource, which emits exactly one value or an error.
 */
public interface SingleSupplier<T> {

    SingleSource<T> getSingle();
}
