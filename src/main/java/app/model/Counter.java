package app.model;

public class Counter {
    public static class Builder {
    }
}
