package com.evveza.common.eventbus;

/**
 * EventBus message from the welfare page's sign-reminder switch: state true asks for the
 * calendar reminder to be added, false for it to be removed.
 */
public class PermissionCalenderEvent {
    public final boolean state;

    public PermissionCalenderEvent(boolean state) {
        this.state = state;
    }
}
