/*
 * Abstract request base that gives subclasses a helper for random ids and requires each one to
 * supply its own request key.
 */
package app.request.base;

import com.evveza.sea.api.control.AdRequestConfig;
import com.evveza.sea.api.response.BidConfig;

import java.util.UUID;

import annotations4.NotNull;

public abstract class BaseAdRequest {

    private BaseAdRequest() {
    }


    public BaseAdRequest(@NotNull AdRequestConfig adRequestConfig, @NotNull BidConfig bidConfig) {
    }

    /**
     * 生成一个32位的唯一随机串
     */
    public String generateUuid() {
        // UUID text has 36 characters including 4 hyphens, so removing the hyphens leaves 32 hex
        // digits.
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }


    public abstract String getRequestKey();
}
