package app.rx;

import app.annotation.rx.PollMarker;

/**
 * A queue whose poll() throws no checked exception.
 * @param <T> the value type
 */
public interface FusedPollQueue<T> extends BaseQueue<T> {
    /**
     * This drops the checked Exception of BaseQueue.poll, so callers need no try-catch.
     */
    @Override
    @PollMarker
    T poll();
}
