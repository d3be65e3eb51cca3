package adlistener;

public class RewardAdListener {
}
