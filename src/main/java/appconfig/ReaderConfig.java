package appconfig;

public class ReaderConfig {
}
