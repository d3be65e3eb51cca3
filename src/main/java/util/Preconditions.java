package util;

public class Preconditions {
}
