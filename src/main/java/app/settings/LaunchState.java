package app.settings;

public class LaunchState {
}
