package reward;

public class DefaultRewardAdListener {
}
