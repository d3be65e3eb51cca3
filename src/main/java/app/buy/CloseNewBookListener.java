/*
 * Callback interface whose implementers handle a close request and receive a boolean go-back flag.
 */
package app.buy;

public interface CloseNewBookListener {
    void close();

    void checkGoBack(boolean isGoBack);
}
