package core;

public interface AdItem {
}
