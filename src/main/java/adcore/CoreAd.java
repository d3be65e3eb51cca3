package adcore;

public class CoreAd {
}
