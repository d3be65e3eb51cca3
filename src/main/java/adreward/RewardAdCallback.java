package adreward;

/**
 * The reward callback of the reward-withdraw screen: {@link reward.RewardAdCallback} under the name that code imports.
 */
public interface RewardAdCallback extends reward.RewardAdCallback {
}
