package base;

public class BaseScene {
}
