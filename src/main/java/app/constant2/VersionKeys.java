package app.constant2;

/**
 * Holds a single version tag, kept as a String, not a number.
 */
public interface VersionKeys {
    String VERSION = "27_1";
}
