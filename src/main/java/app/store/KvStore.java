package app.store;

public class KvStore {
}
