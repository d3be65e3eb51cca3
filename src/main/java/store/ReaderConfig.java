package store;

public class ReaderConfig {
}
