package app.settings;

/** Process-wide launch state: whether the privacy "next" step is pending and the session user. */
public final class LaunchState {
    public static volatile boolean needPrivacyNext;
    public static volatile String sessionToken = "";
    public static volatile String userId = "";

    private LaunchState() {
    }
}
