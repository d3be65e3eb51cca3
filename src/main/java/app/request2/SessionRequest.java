package app.request2;

import app.request.base.BaseAdRequest;
import com.google.gson.annotations.SerializedName;
import com.evveza.sea.api.control.AdRequestConfig;
import com.evveza.sea.api.response.BidConfig;

import java.util.UUID;

import annotations4.NotNull;

/**
 * Ad request that makes a fresh random UUID for itself when built. Gson writes that same string as
 * the JSON field id, and getRequestKey returns it, so each new instance gets its own key and not a
 * shared one.
 */
public class SessionRequest extends BaseAdRequest {

    @SerializedName("id")
    public String requestId;

    public SessionRequest(@NotNull AdRequestConfig requestConfig, @NotNull BidConfig bidConfig) {
        super(requestConfig, bidConfig);
        requestId = UUID.randomUUID().toString().toLowerCase();
    }

    @Override
    public String getRequestKey() {
        return requestId;
    }
}
