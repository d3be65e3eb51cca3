package app.ad.render2;

public interface AdLifecycleView {
}
