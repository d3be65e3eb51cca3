package com.evveza.sea.ad.reader.handle.reward;

public class RewardAdHandle {
}
