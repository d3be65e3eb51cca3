package core;

public class AdObject {
}
