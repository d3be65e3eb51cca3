package com.evveza.sea.ad.base.config;

/**
 * A site config taken from the slot's default (fallback / cache pool) list; same JSON fields as
 * {@link AdSiteConfig}.
 */
public class DefaultAdContentList extends AdSiteConfig {
}
