package app.rx;

import io.reactivex.CompletableSource;

/**
 * Supplies a CompletableSource, which signals only completion or an error and no values.
 */
public interface CompletableSupplier {

    CompletableSource source();
}
