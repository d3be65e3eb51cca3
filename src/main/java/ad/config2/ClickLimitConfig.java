package ad.config2;

public class ClickLimitConfig {
}
