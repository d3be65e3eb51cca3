package errors;

public class AdErrorMessages {
}
