package config;

public class ChapterAdConfig {
}
