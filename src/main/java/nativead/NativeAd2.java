package nativead;

public class NativeAd2 {
}
