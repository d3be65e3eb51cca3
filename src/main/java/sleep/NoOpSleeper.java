/*
 * Deprecated Waiter whose waitFor returns at once, ignoring the timeout and unit.
 */
package sleep;

import marker.HandlerMarker;
import app.timing.Waiter;

import java.util.concurrent.TimeUnit;

@HandlerMarker
@Deprecated
public class NoOpSleeper implements Waiter {

    @Override
    public void waitFor(long timeout, TimeUnit timeUnit) {
        // Do nothing.
    }
}
