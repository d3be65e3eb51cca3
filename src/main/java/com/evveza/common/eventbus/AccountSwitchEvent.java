package com.evveza.common.eventbus;

/**
 * EventBus message posted when the signed-in account changes.
 */
public class AccountSwitchEvent {
}
