package adcore;

public class LoadedAd {
}
