package constants;

public class AdConstants {
}
