package ad.core;

public interface AdInfo {
}
