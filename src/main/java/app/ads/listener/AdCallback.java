package app.ads.listener;

/**
 * Base callback of the ad handlers: the ad is being prepared, shown, hidden, or failed.
 * The code names the shown ad with many interface names (see {@link ad.core.AdInfo}), which form
 * one line from {@code adcore.BaseAd} up to {@code ad.core.AdInfo}. There is an
 * {@code onAdShow} for each name; each one passes the ad on to the next, more general one, so an
 * implementation overrides the one whose name it uses and hears every show.
 */
public interface AdCallback {

    default void onAdPreload() {
    }

    default void onAdHide() {
    }

    default void onError(int code, String msg) {
    }

    default void onAdShow(adcore.BaseAd shown) {
        onAdShow((ad.core.AdItem) shown);
    }

    default void onAdShow(ad.core.AdItem shown) {
        onAdShow((core.AdItem) shown);
    }

    default void onAdShow(core.AdItem shown) {
        onAdShow((admodel.AdItem) shown);
    }

    default void onAdShow(admodel.AdItem shown) {
        onAdShow((admodel.AdInfo) shown);
    }

    default void onAdShow(admodel.AdInfo shown) {
        onAdShow((ad.Ad) shown);
    }

    default void onAdShow(ad.Ad shown) {
        onAdShow((ad.AdItem) shown);
    }

    default void onAdShow(ad.AdItem shown) {
        onAdShow((ad.core.AdUnit) shown);
    }

    default void onAdShow(ad.core.AdUnit shown) {
        onAdShow((adcore.AdItem) shown);
    }

    default void onAdShow(adcore.AdItem shown) {
        onAdShow((adcore.AdResponse) shown);
    }

    default void onAdShow(adcore.AdResponse shown) {
        onAdShow((adcore.LoadedAd) shown);
    }

    default void onAdShow(adcore.LoadedAd shown) {
        onAdShow((adcore.CoreAd) shown);
    }

    default void onAdShow(adcore.CoreAd shown) {
        onAdShow((adcore.AdCreative) shown);
    }

    default void onAdShow(adcore.AdCreative shown) {
        onAdShow((wrapper.AdWrapper) shown);
    }

    default void onAdShow(wrapper.AdWrapper shown) {
        onAdShow((template.AdTemplate) shown);
    }

    default void onAdShow(template.AdTemplate shown) {
        onAdShow((core.AdView) shown);
    }

    default void onAdShow(core.AdView shown) {
        onAdShow((core.AdHandle) shown);
    }

    default void onAdShow(core.AdHandle shown) {
        onAdShow((core.AdInstance) shown);
    }

    default void onAdShow(core.AdInstance shown) {
        onAdShow((ads.AdInstance) shown);
    }

    default void onAdShow(ads.AdInstance shown) {
        onAdShow((core.AdObject) shown);
    }

    default void onAdShow(core.AdObject shown) {
        onAdShow((core.CoreAd) shown);
    }

    default void onAdShow(core.CoreAd shown) {
        onAdShow((aditem.AdItem) shown);
    }

    default void onAdShow(aditem.AdItem shown) {
        onAdShow((core.AdPanel) shown);
    }

    default void onAdShow(core.AdPanel shown) {
        onAdShow((ads.BaseAd) shown);
    }

    default void onAdShow(ads.BaseAd shown) {
        onAdShow((adbase.Ad) shown);
    }

    default void onAdShow(adbase.Ad shown) {
        onAdShow((advert.AdView) shown);
    }

    default void onAdShow(advert.AdView shown) {
        onAdShow((ad.core.AdView) shown);
    }

    default void onAdShow(ad.core.AdView shown) {
        onAdShow((ad.core.RewardAdView) shown);
    }

    default void onAdShow(ad.core.RewardAdView shown) {
        onAdShow((ad.core.AdCoreFacade) shown);
    }

    default void onAdShow(ad.core.AdCoreFacade shown) {
        onAdShow((addata.AdData) shown);
    }

    default void onAdShow(addata.AdData shown) {
        onAdShow((response.AdResponse) shown);
    }

    default void onAdShow(response.AdResponse shown) {
        onAdShow((core.AdCore) shown);
    }

    default void onAdShow(core.AdCore shown) {
        onAdShow((core.AdCoreView) shown);
    }

    default void onAdShow(core.AdCoreView shown) {
        onAdShow((core.Ad) shown);
    }

    default void onAdShow(core.Ad shown) {
        onAdShow((core.AdInfo) shown);
    }

    default void onAdShow(core.AdInfo shown) {
        onAdShow((ad.core.AdInfo) shown);
    }

    default void onAdShow(ad.core.AdInfo shown) {
        // the most general name: nothing further to pass on
    }
}
