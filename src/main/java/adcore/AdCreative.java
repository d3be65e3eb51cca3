package adcore;

public class AdCreative {
}
