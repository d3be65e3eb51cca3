package app.rx;

import org.reactivestreams.Subscription;

/**
 * Joins a fusion-capable queue with a Reactive Streams Subscription, which adds request and
 * cancel.
 */
public interface FusionSubscriberQueue<T> extends FusionQueue<T>, Subscription {}
