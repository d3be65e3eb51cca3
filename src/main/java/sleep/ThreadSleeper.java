/*
 * Deprecated Waiter that blocks the calling thread for the given duration via TimeUnit.sleep.
 */
package sleep;

import com.github.houbb.heaven.response.exception.CommonRuntimeException;

import marker.HandlerMarker;
import app.timing.Waiter;

import java.util.concurrent.TimeUnit;

@HandlerMarker
@Deprecated
public class ThreadSleeper implements Waiter {
    @Override
    public void waitFor(long timeout, TimeUnit timeUnit) {

        try {
            timeUnit.sleep(timeout);
        } catch (InterruptedException e) {
            // This restores the interrupt flag before wrapping, so callers up the stack can still
            // see the interruption.
            Thread.currentThread().interrupt();
            throw new CommonRuntimeException(e);
        }
    }
}
