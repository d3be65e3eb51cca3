package ui;

public class ThemeUtil {
}
