package constants;

public class AdErrorMessages {
}
