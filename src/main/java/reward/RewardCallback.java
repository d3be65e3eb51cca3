package reward;

/**
 * The reward callback of the local sign-in video ad: {@link reward.RewardAdCallback} under the name that code imports.
 */
public interface RewardCallback extends reward.RewardAdCallback {
}
