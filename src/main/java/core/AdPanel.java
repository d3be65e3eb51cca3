package core;

public class AdPanel {
}
