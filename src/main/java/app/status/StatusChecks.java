package app.status;

/**
 * Pool event types after which the reported ad leaves the pool for good and is destroyed:
 * 4 expired/replaced, 5 outbid, 7 rejected by bidding, 9 filtered (block words, template),
 * 14 duplicate of the same code slot. Other events (1 pooled, 2 taken, 10 cleared by the
 * caller, which destroys the ad itself) keep or hand over the ad.
 */
public final class StatusChecks {

    private StatusChecks() {
    }

    public static boolean isAllowedType(int type) {
        switch (type) {
            case 4:
            case 5:
            case 7:
            case 9:
            case 14:
                return true;
            default:
                return false;
        }
    }
}
