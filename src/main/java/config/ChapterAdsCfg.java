package config;

/**
 * The chapter ad settings as the preferences store them: {@link ChapterAdConfig}.
 */
public class ChapterAdsCfg extends ChapterAdConfig {
}
