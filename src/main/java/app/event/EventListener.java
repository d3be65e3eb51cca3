/*
 * Listener that receives events of any payload type through onEvent.
 */
package app.event;

public interface EventListener {
    void onEvent(Event<?> event);
}
