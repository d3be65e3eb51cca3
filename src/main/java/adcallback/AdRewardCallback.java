package adcallback;

public interface AdRewardCallback {
}
