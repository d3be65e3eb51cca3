package core;

public class CoreAd {
}
