package ad.core;

public class AdView {
}
