package app.ads.listener;

public interface AdCallback {
}
