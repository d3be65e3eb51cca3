// Stand-in for Pangle's PAGAppOpenRequest (com.bytedance.sdk.openadsdk.api.open, Pangle SDK).
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenRequest {
    private int timeout;

    /** Load timeout in milliseconds. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }
}
