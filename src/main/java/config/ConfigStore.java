package config;

public class ConfigStore {
}
