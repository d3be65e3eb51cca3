package ad.params;

public class ClickRecord {
}
