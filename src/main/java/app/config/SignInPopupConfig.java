package app.config;

/** Sign-in interstitial video: interval seconds, daily show cap and reading seconds before the first show. */
public class SignInPopupConfig {
    public int interval;
    public int dailyShowTimes;
    public int dailyReadAge;
}
