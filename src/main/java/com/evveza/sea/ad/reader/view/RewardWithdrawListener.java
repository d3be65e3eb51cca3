/*
 * Callback that receives the RewardWithdrawItem when a reward is withdrawn.
 */
package com.evveza.sea.ad.reader.view;

public interface RewardWithdrawListener {

    void onWithdraw(RewardWithdrawItem reward);

}
