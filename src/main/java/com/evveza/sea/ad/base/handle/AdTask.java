package com.evveza.sea.ad.base.handle;

/**
 * One ad request task of a handler: which slot (adType), how many ads, from which position, and
 * the keys it is reported under. Built with {@link Builder}.
 */
public class AdTask {
    /** 广告位 */
    public int adType;
    /** 请求位置 / 触发点 */
    public int position;
    /** 请求数量 */
    public int count;
    /** 额外参数（来源） */
    public int extraParam;
    /** 重试广告位 */
    public int retry;
    /** 请求策略 / 重试次数 */
    public int retryTimes = 3;
    /** 超时（毫秒） */
    public int timeout = 3000;
    /** 请求类型 */
    public int requestType;
    /** 广告数量 */
    public int adCount;
    /** 排序 */
    public int sortOrder;
    /** 广告位（本地广告） */
    public int adSlot;
    public int siteId;
    public int adId;
    /** 是否竞价请求 */
    public boolean bidding;
    /** 是否素材请求 */
    public boolean typeMaterial;
    /** 是否延迟加载 */
    public boolean delayLoad;
    /** 上报键 */
    public String tag = "";
    public String adKey = "";
    public String adName = "";
    public String sceneId = "";
    public String sourceId = "";
    public String slotId = "";
    /** 会话id */
    public String sid = "";
    /** The site config the task loads. */
    public com.evveza.sea.ad.base.config.AdSite config;
    public int slotIndex;

    public boolean isBidding() {
        return bidding;
    }

    public boolean isTypeMaterRial() {
        return typeMaterial;
    }

    public static class Builder {
        private final AdTask task = new AdTask();

        public Builder setAdType(int adType) {
            task.adType = adType;
            task.adSlot = adType;
            task.siteId = adType;
            task.adId = adType;
            return this;
        }

        public Builder setPosition(int position) {
            task.position = position;
            return this;
        }

        public Builder setCount(int count) {
            task.count = count;
            return this;
        }

        public Builder setAdCount(int adCount) {
            task.adCount = adCount;
            return this;
        }

        public Builder setExtraParam(int extraParam) {
            task.extraParam = extraParam;
            return this;
        }

        public Builder setRetry(int retry) {
            task.retry = retry;
            return this;
        }

        public Builder setRetryTimes(int retryTimes) {
            task.retryTimes = retryTimes;
            return this;
        }

        public Builder setTimeout(int timeout) {
            task.timeout = timeout;
            return this;
        }

        public Builder setRequestType(int requestType) {
            task.requestType = requestType;
            return this;
        }

        public Builder setSortOrder(int sortOrder) {
            task.sortOrder = sortOrder;
            return this;
        }

        public Builder setBidding(boolean bidding) {
            task.bidding = bidding;
            return this;
        }

        public Builder setTypeMaterial(boolean typeMaterial) {
            task.typeMaterial = typeMaterial;
            return this;
        }

        public Builder setDelayLoad(boolean delayLoad) {
            task.delayLoad = delayLoad;
            return this;
        }

        public Builder setTag(String tag) {
            task.tag = tag;
            return this;
        }

        public Builder setAdKey(String adKey) {
            task.adKey = adKey;
            return this;
        }

        public Builder setAdName(String adName) {
            task.adName = adName;
            return this;
        }

        public Builder setSceneId(String sceneId) {
            task.sceneId = sceneId;
            return this;
        }

        public Builder setSourceId(String sourceId) {
            task.sourceId = sourceId;
            return this;
        }

        public Builder setSlotId(String slotId) {
            task.slotId = slotId;
            return this;
        }

        public Builder setSid(String sid) {
            task.sid = sid;
            return this;
        }

        /** A fresh copy each call, so one builder can issue many tasks. */
        public AdTask build() {
            AdTask t = new AdTask();
            t.adType = task.adType;
            t.position = task.position;
            t.count = task.count;
            t.extraParam = task.extraParam;
            t.retry = task.retry;
            t.retryTimes = task.retryTimes;
            t.timeout = task.timeout;
            t.requestType = task.requestType;
            t.adCount = task.adCount;
            t.sortOrder = task.sortOrder;
            t.adSlot = task.adSlot;
            t.siteId = task.siteId;
            t.adId = task.adId;
            t.bidding = task.bidding;
            t.typeMaterial = task.typeMaterial;
            t.delayLoad = task.delayLoad;
            t.tag = task.tag;
            t.adKey = task.adKey;
            t.adName = task.adName;
            t.sceneId = task.sceneId;
            t.sourceId = task.sourceId;
            t.slotId = task.slotId;
            t.sid = task.sid;
            return t;
        }

        public AdTask buildTask() {
            return build();
        }
    }
}
