package platform;

/**
 * The ids one ad platform is set up with: the app id and secret and the code position (slot) of
 * each ad kind. Subclasses give the values; a kind the platform does not serve returns null.
 */
public abstract class AdPlatform {
    public abstract String getAppId();

    public abstract String getAppSecret();

    public abstract String getBannerSlotId();

    public abstract String getFeedSlotId();

    public abstract String getRewardSlotId();

    public abstract String getSplashSlotId();

    public abstract String getInterstitialSlotId();

    public abstract String getFullScreenSlotId();

    public abstract String getNativeSlotId();
}
