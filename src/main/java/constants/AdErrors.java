package constants;

public class AdErrors {
}
