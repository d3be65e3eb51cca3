package ad.core;

public interface AdListener {
}
