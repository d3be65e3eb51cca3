package app.request;

import com.evveza.sea.api.control.AdRequestConfig;
import com.evveza.sea.api.response.BidConfig;

import app.request.base.BaseAdRequest;
import model.ReportItem;

import java.util.Map;

/**
 * One request of a partner served without a url (see ApiHttpEngine.loadLocalAds): a fresh request
 * key, the slot config and bid config it was built from, and the local ad item (which strategy and
 * which sequence AdManager builds the container for).
 */
public class RequestContext extends BaseAdRequest {

    public final AdRequestConfig requestConfig;
    public final BidConfig bidConfig;
    public final LocalItem config;
    private final String requestKey;

    public RequestContext(AdRequestConfig requestConfig, BidConfig bidConfig) {
        super(requestConfig, bidConfig);
        this.requestConfig = requestConfig;
        this.bidConfig = bidConfig;
        this.requestKey = generateUuid();
        this.config = new LocalItem(requestConfig == null ? null : requestConfig.name);
    }

    @Override
    public String getRequestKey() {
        return requestKey;
    }

    /** The ReportItem AdManager.requestAd reads, filled from the slot's local parameters. */
    public static class LocalItem extends ReportItem {

        public LocalItem(String title) {
            super(title, null, 1, 0, 1);
        }

        /**
         * Takes the integer parameters "width" (the strategy: 5 banner reward, 15 screen) and
         * "sequence" (which ad of it), and "count"/"total" when present. Missing or malformed
         * values keep what was there.
         */
        public void applyLocalParam(Map<String, String> localParam) {
            if (localParam == null) {
                return;
            }
            width = intParam(localParam, "width", width);
            sequence = intParam(localParam, "sequence", sequence);
            count = intParam(localParam, "count", count);
            total = intParam(localParam, "total", total);
        }

        private static int intParam(Map<String, String> params, String key, int fallback) {
            String value = params.get(key);
            if (value == null) {
                return fallback;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }
}
