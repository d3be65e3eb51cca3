package core;

public class AdView {
}
