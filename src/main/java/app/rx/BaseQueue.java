package app.rx;

import app.annotation.rx.OfferElement;
import app.annotation.rx.PollMarker;

/**
 * A queue that accepts one or two values at a time and can be polled.
 * @param <T> the value type
 */
public interface BaseQueue<T> {

    /**
     * Offers a value to this queue.
     *
     * @param value the element to add
     * @return {@code true} if the element was added to this queue, else {@code false}
     */
    boolean offer(@OfferElement T value);

    /**
     * Offers two values to this queue.
     *
     * @param v1 the first value
     * @param v2 the second value
     * @return true if successful
     */
    boolean offer(
        @OfferElement T v1,
        @OfferElement T v2);

    /**
     * Takes the next value from this queue.
     *
     * @return the next value
     * @throws Exception if polling fails
     */
    @PollMarker
    T poll() throws Exception;

    /**
     * Returns {@code true} if this queue contains no elements.
     *
     * @return {@code true} if this queue contains no elements
     */
    boolean isEmpty();

    /**
     * Removes all the elements in this queue.
     */
    void clear();
}
