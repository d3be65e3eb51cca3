package com.evveza.sea.ad.base.response.reward;

public interface RewardShowListener {
}
