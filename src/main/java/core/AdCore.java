package core;

public class AdCore {
}
