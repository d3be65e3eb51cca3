package adreward;

public interface RewardAdCallback {
}
