/*
 * Stores a float percentage for each ad id in the api_ad_kv_id key-value store, under the prefix
 * plus the id. An id that was never set reads back as 0.
 */
package ad.percent;

import com.evveza.common.database.YYKv;

public class AdPercentStore {
    public static float getAdPercent(String adId) {
        return YYKv.getFloatValueWithID(Keys.KV_ID, Keys.KEY_PREFIX + adId, 0f);
    }

    public static void setAdPercent(String adId, float percent) {
        YYKv.putFloatValueWithID(Keys.KV_ID, Keys.KEY_PREFIX + adId, percent);
    }

    public interface Keys {
        String KV_ID = "api_ad_kv_id";
        String KEY_PREFIX = "api_ad_percent_";
    }
}
