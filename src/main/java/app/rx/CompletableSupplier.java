package app.rx;

import io.reactivex.fydg_2;

/**
 * Unlike its sibling suppliers this interface is not generic, since its source carries no value.
 */
public interface CompletableSupplier {

    fydg_2 source();
}
