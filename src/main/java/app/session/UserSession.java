/*
 * Mutable holder for a cookie string and two maps of string lists, each set through its own setter
 * and read through the ConfigSource getters; getKey returns the cookie string. All fields start
 * null, so a getter called before the setters run returns null.
 */
package app.session;

import config.ConfigSource;

import java.util.List;
import java.util.Map;

public class UserSession implements ConfigSource {
    private String cookies;
    private Map<String, List<String>> tagGroups;
    private Map<String, List<String>> headers;

    @Override
    public Map<String, List<String>> getHeaders() {
        return this.tagGroups;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    @Override
    public Map<String, List<String>> getQueries() {
        return this.headers;
    }

    public void setTagGroups(Map<String, List<String>> tagGroups) {
        this.tagGroups = tagGroups;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    @Override
    public String getKey() {
        return this.cookies;
    }
}
