package addata;

public class AdData {
}
