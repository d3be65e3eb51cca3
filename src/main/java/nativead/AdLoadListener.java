package nativead;

public interface AdLoadListener {
}
