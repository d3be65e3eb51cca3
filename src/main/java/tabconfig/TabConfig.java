package tabconfig;

public class TabConfig {
    public static class ConfigItem {
    }
}
