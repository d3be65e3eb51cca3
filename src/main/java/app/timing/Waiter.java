/*
 * Deprecated interface with a single blocking-style wait taking an amount and a TimeUnit.
 */
package app.timing;

import java.util.concurrent.TimeUnit;

@Deprecated
public interface Waiter {
    void waitFor(long wait, TimeUnit unit);
}
