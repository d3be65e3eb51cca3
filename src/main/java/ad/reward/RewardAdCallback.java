/*
 * Redeclares the preload, show, hide and close callbacks of RewardAdListener, adding the fyfi_2
 * annotation to onAdClose.
 */
package ad.reward;

import androidx.annotation.fyfi_2;

public interface RewardAdCallback extends RewardAdListener {

    @Override
    void onAdPreload();

    @Override
    void onAdShow(core.AdInfo ad);

    @Override
    void onAdHide();

    @Override
    @fyfi_2
    void onAdClose(boolean isAdReady, boolean isClickAd);
}
