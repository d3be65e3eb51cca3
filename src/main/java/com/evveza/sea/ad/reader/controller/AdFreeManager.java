package com.evveza.sea.ad.reader.controller;

/**
 * {@link RewardPopController} under the name the daily float dialog uses to ask whether ad-free time is running; {@link #getInstance()} gives the one shared controller.
 */
public final class AdFreeManager {
    private AdFreeManager() {
    }

    public static RewardPopController getInstance() {
        return RewardPopController.getInstance();
    }
}
