package ui;

public class ThemeColorUtils {
}
