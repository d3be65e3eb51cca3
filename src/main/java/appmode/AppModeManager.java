package appmode;

public class AppModeManager {
}
