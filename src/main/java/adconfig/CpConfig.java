package adconfig;

public class CpConfig {
}
