package nativead;

public interface NativeAdListener {
}
