package config;

public class ReaderConfig {
}
