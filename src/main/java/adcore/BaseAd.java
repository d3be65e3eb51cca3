package adcore;

public interface BaseAd {
}
