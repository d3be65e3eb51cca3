/*
 * Declares one stored string map, attributionMap, with a tagged getter and setter, beside ten
 * key-name constants.
 */
package com.evveza.data.conf;

import java.util.Map;

@storage.ClassTag(lazy = true, name = "attribution_cache")
public interface AttributionCache {
    /**
     * Spelling case differs: the campaign id and campaign name keys start with key_, the other
     * eight with Key_, so use these constants rather than retyping the strings.
     */
    String KEY_CAMPAIGN_ID = "key_campaign_id";
    String KEY_GROUP_ID = "Key_group_id";
    String KEY_CAMPAIGN_NAME = "key_campaign_name";
    String KEY_GROUP_NAME = "Key_group_name";
    String KEY_CREATIVE_ID = "Key_creative_id";
    String KEY_CREATIVE_NAME = "Key_creative_name";
    String KEY_ACCOUNT_ID = "Key_account_id";
    String KEY_PLACEMENT = "Key_placement";
    String KEY_SITE_SOURCE_NAME = "Key_site_source_name";
    String KEY_SHARE_ID = "Key_share_id";

    @storage.GetterTag(name = "attributionMap")
    Map<String, String> getAttributionMap();

    @app.storage.MethodTag(name = "attributionMap")
    void setAttributionMap(Map<String, String> attributionMap);
}
