package callback;

public interface RewardCallback {
}
