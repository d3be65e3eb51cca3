/*
 * String identifiers for half-screen, big-picture and full-screen modes; the exact text is the
 * value.
 */
package app.constants;

public interface ScreenModes {
    public static final String halfScreenMode = "halfScreen";
    public static final String bigPicMode = "bigPic";
    public static final String fullScreenMode = "fullScreen";
}
