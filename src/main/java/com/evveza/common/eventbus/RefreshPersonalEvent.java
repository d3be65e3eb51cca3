package com.evveza.common.eventbus;

/**
 * EventBus message asking the personal-centre tab to reload its data.
 */
public class RefreshPersonalEvent {
}
