package app.rx;

import io.reactivex.MaybeSource;

/**
 * Supplies a MaybeSource, which emits at most one value and then completes or fails.
 */
public interface MaybeSupplier<T> {

    MaybeSource<T> source();
}
