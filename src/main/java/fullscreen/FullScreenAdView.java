package fullscreen;

public class FullScreenAdView {
}
