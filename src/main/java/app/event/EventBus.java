/*
 * Subscription interface keyed by event class: subscribe and unsubscribe take a callback, and
 * subscribeOn also takes an Executor.
 */
package app.event;

import java.util.concurrent.Executor;

public interface EventBus {
    <T> void subscribeOn(Class<T> cls, Executor executor, EventCallback<? super T> eventCallback);

    <T> void subscribe(Class<T> cls, EventCallback<? super T> eventCallback);

    <T> void unsubscribe(Class<T> cls, EventCallback<? super T> eventCallback);
}
