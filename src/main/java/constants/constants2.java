package constants;

public class constants2 {
}
