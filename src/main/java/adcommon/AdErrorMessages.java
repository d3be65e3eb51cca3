package adcommon;

/**
 * The ad layer's error codes and messages ({@code noFitAdMessage}, {@code contextNullMessage},
 * ...) under the name this package's callers use: {@link app.constants.ErrorCodes}.
 */
public interface AdErrorMessages extends app.constants.ErrorCodes {
}
