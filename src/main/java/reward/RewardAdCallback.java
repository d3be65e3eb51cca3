package reward;

public interface RewardAdCallback {
}
