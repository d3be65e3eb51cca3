package reward;

public interface RewardCallback {
}
