package adstore;

public class AdConfigStore {
}
