/*
 * Sink that writes bytes to a file and lets them be read back through a fresh stream. The finish
 * method closes the output only once, guarded by the closed flag. Calling close runs finish and
 * then deletes the file, so any reading must happen before close.
 */
package fileio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class FileSink implements Sink {
    private final File file;
    private final OutputStream stream;
    private boolean closed;

    public FileSink(File file) throws FileNotFoundException {
        this.file = file;
        try {
            this.stream = Files.newOutputStream(file.toPath());
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            // Other IO failures are wrapped unchecked because the constructor only declares
            // FileNotFoundException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void write(byte[] bytes, int start, int length) throws IOException {
        stream.write(bytes, start, length);
    }

    @Override
    public void close() throws IOException {
        try {
            finish();
        } finally {
            if (file.exists() && !file.delete()) {
                // If deletion fails now, the JVM retries it at exit.
                file.deleteOnExit();
            }
        }
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return Files.newInputStream(file.toPath());
    }

    @Override
    public void finish() throws IOException {
        if (!closed) {
            stream.close();
            closed = true;
        }
    }
}
