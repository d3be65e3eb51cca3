/*
 * Contract that turns one URL into a list of strings.
 */
package api;

import java.util.List;

public interface Fetcher {
    List<String> fetch(String url);
}
