/*
 * Callbacks following an install prompt from start and readiness to dismissal or cancellation.
 */
package app.ad.listener;

public interface InstallStatusListener {
    void onStartInstall();
    void onReady();
    void onDismiss();
    void onCancel();
}
