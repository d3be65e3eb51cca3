/*
 * Shared numeric, timeout, page-id, key and ratio constants, reachable by any class that names or
 * implements the interface.
 */
package app.constant;

public interface CommonConstants {

    /**
     * 最大的int值
     */
    int MAX_INT_VALUE = 2147483647;

    int MAX_COUNT_FIVE = 5;

    boolean DEBUG_ENABLED = false;

    /**
     * 1
     */
    int FLAG_ONE = 1;

    /**
     * 2
     */
    int FLAG_TWO = 2;

    /**
     * 1
     */
    int CODE_ONE = 1;

    /**
     * 2
     */
    int CODE_TWO = 2;

    /**
     * 3
     */
    int CODE_THREE = 3;

    /**
     * 10000
     */
    int TEN_THOUSAND = 10000;

    /**
     * Measured in seconds, unlike the TIMEOUT_ values below, which are built in milliseconds.
     */
    int DURATION_SECONDS_120 = 120;

    /**
     * timeout 45分钟
     */
    long TIMEOUT_45_MIN = 45 * 60 * 1000L;


    /**
     * timeout 30分钟
     */
    long TIMEOUT_30_MIN = 30 * 60 * 1000;

    /**
     * 30秒
     */
    long TIMEOUT_30_SEC = 30 * 1000L;

    /**
     * timeout 20分钟
     */
    long TIMEOUT_20_MIN = 20 * 60 * 1000L;

    /**
     * timeout 1分钟
     */
    long TIMEOUT_ONE_MIN = 60 * 1000;

    int PAGE_ID_1001 = 1001;
    int PAGE_ID_1002 = 1002;
    int PAGE_ID_1003 = 1003;
    int PAGE_ID_1004 = 1004;

    /**
     * screen_click.record
     */
    String SCREEN_CLICK_RECORD_KEY = "screen_click.record";

    /**
     * rewardplay
     */
    String REWARD_PLAY_KEY = "rewardplay";

    /**
     * rewardclose
     */
    String REWARD_CLOSE_KEY = "rewardclose";

    /**
     * MODE_A, MODE_B and MODE_C all hold 1, so comparing a value against them cannot tell them
     * apart.
     */
    int MODE_A = 1;

    int MODE_B = 1;

    int MODE_C = 1;



    String LIVE_TYPE = "live";
    String OTHER_TYPE = "other";

    int FLAG_ONE_B = 1;

    /**
     * LEVEL_TWO_X, LEVEL_TWO_Z and LEVEL_TWO_C all hold 2, and LEVEL_ONE_Y and LEVEL_ONE_B both
     * hold 1.
     */
    int LEVEL_TWO_X = 2;


    int LEVEL_ONE_Y = 1;


    int LEVEL_TWO_Z = 2;

    int LEVEL_ONE_B = 1;
    int LEVEL_TWO_C = 2;

    int LEVEL_THREE = 3;

    /**
     * Multiplying by this keeps 78 percent, e.g. 1000 becomes 780.
     */
    float SCALE_RATIO = 0.78f;

}
