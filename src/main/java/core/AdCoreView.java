package core;

public class AdCoreView {
}
