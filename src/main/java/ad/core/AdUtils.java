package ad.core;

public class AdUtils {
}
