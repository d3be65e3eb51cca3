package config;

public class ChapterAdInfo {
}
