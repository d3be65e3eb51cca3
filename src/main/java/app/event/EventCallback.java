/*
 * Callback that receives an Event whose payload type matches T.
 */
package app.event;

public interface EventCallback<T> {
    void deliver(Event<T> event);
}
