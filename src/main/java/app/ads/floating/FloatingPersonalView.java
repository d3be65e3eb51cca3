package app.ads.floating;

public class FloatingPersonalView {
}
