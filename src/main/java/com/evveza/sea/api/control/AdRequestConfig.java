/*
 * Carries the settings of one ad request, built through the nested Builder, which copies its
 * fields onto a fresh AdRequestConfig. The extras map holds free-form string parameters. getExtra
 * reads that map and returns an empty string for any missing key. AdParams holds the very same map
 * as localParam, so both views always agree. Some builder fields land under other names on the
 * result, so check build to see where each setting goes.
 */
package com.evveza.sea.api.control;

import java.util.HashMap;
import java.util.Map;

import app.model.Counter;

public class AdRequestConfig {
	/**
	 * Must stay declared above adParams. Field initializers run in textual order, so adParams
	 * captures this map instance; moved below, it would hand AdParams a null map.
	 */
	Map<String, String> extras = new HashMap<>();
	/** Parameters for partners served without a url; localParam is this config's extras map. */
	public final AdParams adParams = new AdParams(extras);

	/**
	 * Keeps a reference to the extras map it is given, so entries added later through the config
	 * also show up in localParam.
	 */
	public static class AdParams {
		public final Map<String, String> localParam;

		AdParams(Map<String, String> localParam) {
			this.localParam = localParam;
		}
	}

	public String name;
	public boolean secure;
	public String tag;
	public boolean preload;
	public int timeout;
	/** Width of the ad slot in px (the __AMSW__ macro); 0 when not known. */
	public int width;
	public String placement;
	public String placementKey;
	public String appId;
	public String slotId;
	public int maxRetries;
	public int retryCount;
	public int priority;
	public int batchSize;
	public boolean testMode;
	public Counter counter;
	public float ratio;
	public int version;
	public String adType;
	/** Whether the site bids (a bidding slot) and its bid type. */
	public boolean bidding;
	public int bidType;
	/** The site's display style (e.g. lad_screen_reward). */
	public String style;
	/** The ad network (cp) of the site, its traffic source and aggregation network. */
	public String platform;
	public String source;
	public String network;
	/** The site's ad subtype. */
	public int subtype;
	/** The request's source flag. */
	public int sourceFlag;
	/** Extra data the request carries. */
	public String extraData;

	/**
	 * Returns the extra for key, or an empty string when the map is null or the key is absent. For
	 * example, getExtra("x") with no "x" entry gives "", never null.
	 */
	public String getExtra(String key) {
		if (extras == null) {
			return "";
		}

		String s = extras.get(key);

		if (s == null) {
			return "";
		}

		return s;
	}

	public static class Builder {
		public String name;
		public boolean secure;
		public String tag;
		public boolean preload;
		public int timeout;
		public int version;
		public String placement;
		public String appId;
		public String slotId;
		public int maxRetries;
		/**
		 * Package-private, unlike its neighbours, and set only through withRetryLimit.
		 */
		int retryCount;
		public int priority;
		public int batchSize;
		public boolean testMode;
		public float ratio;
		public String adType;
		private Counter counter;
		/**
		 * Copied into the built config by build. withExtras replaces the map's contents, never the
		 * map itself.
		 */
		public Map<String, String> extras = new HashMap<>();
		public int width;
		public boolean bidding;
		public int bidType;
		public String style;
		public String platform;
		public String source;
		public String network;
		public int subtype;
		public int sourceFlag;
		public String extraData;

		/**
		 * Makes a new config on each call, so one builder can produce several independent configs.
		 * Fields left unset keep Java defaults: null, false or 0.
		 */
		public AdRequestConfig build() {
			AdRequestConfig task = new AdRequestConfig();

			task.slotId = slotId;
			task.name = name;
			task.appId = appId;
			task.maxRetries = maxRetries;
			task.batchSize = batchSize;
			task.timeout = timeout;
			task.preload = preload;
			task.retryCount = retryCount;
			task.priority = priority;
			task.tag = tag;
			task.secure = secure;
			task.testMode = testMode;
			task.ratio = ratio;
			task.counter = counter;
			// The builder's placement becomes placementKey on the result, and its adType becomes
			// placement.
			task.placementKey = placement;
			task.placement = adType;
			task.version = version;
			task.width = width;
			task.bidding = bidding;
			task.bidType = bidType;
			task.style = style;
			task.platform = platform;
			task.source = source;
			task.network = network;
			task.subtype = subtype;
			task.sourceFlag = sourceFlag;
			task.extraData = extraData;
			// Copies the entries into the config's own map rather than assigning the builder's
			// map. That keeps the map shared with adParams as one instance, and later builder
			// edits do not reach a built config.
			task.extras.clear();
			task.extras.putAll(extras);

			return task;
		}

		public Builder withSecure(boolean secure) {
			this.secure = secure;
			return this;
		}

		public Builder withName(String name) {
			this.name = name;
			return this;
		}

		/**
		 * Sets retryCount on the result, while withRetryCount below sets maxRetries.
		 */
		public Builder withRetryLimit(int retryTime) {
			this.retryCount = retryTime;
			return this;
		}

		public Builder withPreload(boolean preload) {
			this.preload = preload;
			return this;
		}

		public Builder withVersion(int version) {
			this.version = version;
			return this;
		}

		public Builder withSlotId(String slotId) {
			this.slotId = slotId;
			return this;
		}

		/**
		 * Replaces all current extras with a copy of the given map, and null just empties them.
		 * For example, withExtras(null) after withExtras({a=1}) leaves no entries.
		 */
		public Builder withExtras(Map<String, String> extras) {
			this.extras.clear();
			if (extras != null) {
				this.extras.putAll(extras);
			}
			return this;
		}

		public Builder withTimeout(int timeout) {
			this.timeout = timeout;
			return this;
		}

		public Builder withStrategy(Counter counter) {
			this.counter = counter;
			return this;
		}

		public Builder withTestMode(boolean testMode) {
			this.testMode = testMode;
			return this;
		}

		public Builder withAppId(String appId) {
			this.appId = appId;
			return this;
		}

		/**
		 * Despite the parameter name, this value becomes maxRetries on the built config.
		 */
		public Builder withRetryCount(int retryCount) {
			this.maxRetries = retryCount;
			return this;
		}

		public Builder withAdType(String adType) {
			this.adType = adType;
			return this;
		}

		public Builder withRatio(float ratio) {
			this.ratio = ratio;
			return this;
		}

		public Builder withPlacement(String placement) {
			this.placement = placement;
			return this;
		}

		public Builder withPriority(int priority) {
			this.priority = priority;
			return this;
		}

		public Builder withTag(String tag) {
			this.tag = tag;
			return this;
		}

		public Builder withBatchSize(int size) {
			this.batchSize = size;
			return this;
		}

		public Builder withWidth(int width) {
			this.width = width;
			return this;
		}

		public Builder withBidding(boolean bidding) {
			this.bidding = bidding;
			return this;
		}

		public Builder withBidType(int bidType) {
			this.bidType = bidType;
			return this;
		}

		public Builder withStyle(String style) {
			this.style = style;
			return this;
		}

		public Builder withPlatform(String platform) {
			this.platform = platform;
			return this;
		}

		public Builder withSource(String source) {
			this.source = source;
			return this;
		}

		public Builder withNetwork(String network) {
			this.network = network;
			return this;
		}

		public Builder withSubtype(int subtype) {
			this.subtype = subtype;
			return this;
		}

		public Builder withSourceFlag(int sourceFlag) {
			this.sourceFlag = sourceFlag;
			return this;
		}

		public Builder withExtraData(String extraData) {
			this.extraData = extraData;
			return this;
		}
	}
}
