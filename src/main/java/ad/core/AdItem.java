package ad.core;

public class AdItem {
}
