/*
 * A titled set of ad site configs grouped by string key.
 */
package com.evveza.sea.ad.test;

import com.evveza.sea.ad.base.config.AdSiteConfig;

import java.util.List;
import java.util.Map;

public class AdTestGroup {
    public String title;
    public Map<String, List<AdSiteConfig>> configsByNetwork;
}
