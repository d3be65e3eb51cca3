package app.rx;

import io.reactivex.disposables.Disposable;

/**
 * A fusion-capable queue that is also a Disposable.
 * @param <T> the value type
 */
public interface DisposableQueue<T> extends FusionQueue<T>, Disposable {}
