package com.evveza.common.eventbus;

/**
 * EventBus message posted after a successful daily sign-in.
 */
public class SignSuccessEvent {
}
