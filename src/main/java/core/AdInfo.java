package core;

public interface AdInfo {
}
