/*
 * Factory for new Sink instances that may fail with IOException.
 */
package fileio;

import java.io.IOException;

public interface SinkProvider {
    Sink get() throws IOException;
}
