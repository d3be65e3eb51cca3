package app.ad.render2;

public class AdViewListener {
}
