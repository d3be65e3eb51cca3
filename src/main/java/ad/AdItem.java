package ad;

public class AdItem {
}
