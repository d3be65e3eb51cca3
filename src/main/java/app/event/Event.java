/*
 * Immutable event pairing its Class with a payload. The constructor rejects a null type or payload
 * through Preconditions.checkNotNull, so neither getter ever returns null.
 */
package app.event;

import com.google.firebase.components.Preconditions;

public class Event<T> {
    private final Class<T> type;
    private final T payload;

    public Event(Class<T> type, T t) {
        this.type = Preconditions.checkNotNull(type);
        this.payload = Preconditions.checkNotNull(t);
    }

    public T getPayload() {
        return this.payload;
    }

    public Class<T> getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return String.format("Event{type: %s, payload: %s}", new Object[]{this.type, this.payload});
    }
}
