package config;

/** State of a configuration source: loading, loaded or failed, with the time of the last load. */
public class ConfigStore {
    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int LOADED = 2;
    public static final int FAILED = 3;

    public final int state;
    public final long updatedAt;

    public ConfigStore(int state, long updatedAt) {
        this.state = state;
        this.updatedAt = updatedAt;
    }
}
