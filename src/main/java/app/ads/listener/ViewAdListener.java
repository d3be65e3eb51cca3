package app.ads.listener;

public interface ViewAdListener {
}
