package config;

/**
 * What the reading page asks of the chapter ad settings: whether chapter ads are on.
 */
public interface ChapterAdInfo extends candidate.AdCandidate {
    boolean isEnabled();
}
