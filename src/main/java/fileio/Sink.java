/*
 * Closeable byte sink with a write step, a finish step and an input stream for reading the data
 * back.
 */
package fileio;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface Sink extends Closeable {

    void write(byte[] bytes, int start, int length) throws IOException;

    InputStream getInputStream() throws IOException;

    void finish() throws IOException;
}
