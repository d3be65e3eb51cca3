package app.eventbus.android;

public class LogFactoryProvider {
}
