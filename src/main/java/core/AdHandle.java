package core;

public class AdHandle {
}
