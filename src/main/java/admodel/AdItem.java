package admodel;

public class AdItem {
}
