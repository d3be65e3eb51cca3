package adcore;

public class AdItem {
}
