/*
 * Callbacks for an ad's display, click, exposure, skip, reward, video start and end, close, retry
 * and failure.
 */
package app.ad.listener;

public interface ResponseStatusListener {
    void onShow();
    void onClick();
    void onExpose();
    void onDismiss();
    void onSkip();
    void onRetry();
    void onReward();
    void onVideoStart();
    void onVideoEnd();
    void onClose();
    void onFailed();
}
