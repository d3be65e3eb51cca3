package adcallback;

/**
 * The reward callback of the reading screen's free-ad reward: {@link reward.RewardAdCallback} under the name that code imports.
 */
public interface AdRewardCallback extends reward.RewardAdCallback {
}
