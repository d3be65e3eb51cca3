package app.config;

/** Block words for the reader ad pool; same shape and rule as {@link WordFilterConfig}. */
public class BlockWordConfig extends WordFilterConfig {
}
