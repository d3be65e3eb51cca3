package app.event2;

/**
 * 广告事件id
 */
public interface AdEventIds {

    /**
     * 12-86-1: 广告事件埋点id
     */
    String AD_EVENT_1 = "12-86-1";

    /**
     * 12-86-3: 广告事件埋点id
     */
    String AD_EVENT_3 = "12-86-3";

    /**
     * 12-86-2: 广告事件埋点id
     */
    String AD_EVENT_2 = "12-86-2";

    /**
     * 12-86-4: 广告事件埋点id
     */
    String AD_EVENT_4 = "12-86-4";

}
