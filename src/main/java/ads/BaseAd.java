package ads;

public class BaseAd {
}
