package ad.core;

public class RewardAdView {
}
