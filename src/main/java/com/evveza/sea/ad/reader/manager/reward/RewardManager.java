package com.evveza.sea.ad.reader.manager.reward;

/**
 * The scene reward-ad pool (manager 667): {@link RewardAndInsertManager} under the name the reward
 * handler registers, with the count of ads it holds ready.
 */
public class RewardManager extends RewardAndInsertManager {

    /** Ads waiting in the bidding and the shared pools. */
    public int getCachedAdCount() {
        int count;
        synchronized (cachePool) {
            count = cachePool.size();
        }
        synchronized (sharedPool) {
            count += sharedPool.size();
        }
        return count;
    }
}
