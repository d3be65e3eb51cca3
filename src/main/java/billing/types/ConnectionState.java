/*
 * Connection state codes 1 to 4: ready, connecting, closed, unavailable.
 */
package billing.types;

public interface ConnectionState {
    int STATE_READY = 1;
    int STATE_CONNECTING = 2;
    int STATE_CLOSED = 3;
    int STATE_UNAVAILABLE = 4;
}
