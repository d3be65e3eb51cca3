package ad.core;

public class AdUnit {
}
