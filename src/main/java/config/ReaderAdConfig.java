package config;

public class ReaderAdConfig {
}
