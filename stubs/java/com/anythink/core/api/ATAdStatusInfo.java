// Stand-in for TopOn's ATAdStatusInfo (com.anythink.core.api, TopOn/AnyThink SDK).
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean loading;
    private final boolean ready;
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(boolean loading, boolean ready, ATAdInfo topAdInfo) {
        this.loading = loading;
        this.ready = ready;
        this.topAdInfo = topAdInfo;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return ready;
    }

    /** The best cached ad, or null when nothing is cached. */
    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
