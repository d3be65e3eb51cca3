package config;

public class ChapterAdsCfg {
}
