/*
 * Supplies an InputStream on demand, with no checked exception declared.
 */
package fileio;

import java.io.InputStream;

public interface StreamSource {
    InputStream get();
}
