package core;

public class AdInstance {
}
