package com.evveza.sea.ad.reader.manager.reward;

public class RewardManager {
}
