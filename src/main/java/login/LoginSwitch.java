package login;

import app.store.AppConfigHolder;

/**
 * Whether sign-in is offered (the tourist login tip shows): only in the normal running mode
 * (1), not in basic, guest or teen mode.
 */
public final class LoginSwitch {

    private LoginSwitch() {
    }

    public static boolean isEnabled() {
        return AppConfigHolder.instance.getRunningMode() == 1;
    }
}
