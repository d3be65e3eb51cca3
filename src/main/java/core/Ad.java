package core;

public class Ad {
}
