package listener;

/** Same as {@link app.buy.CloseNewBookListener}. */
public interface CloseNewBookListener extends app.buy.CloseNewBookListener {
}
