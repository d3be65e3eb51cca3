package nativead;

public class NativeAd {
}
