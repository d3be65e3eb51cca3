package callback;

/**
 * The reward callback of the reward chain of the reading page: {@link reward.RewardAdCallback} under the name that code imports.
 */
public interface RewardCallback extends reward.RewardAdCallback {
}
