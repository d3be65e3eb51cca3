package util;

public class DisplayUtil {
}
