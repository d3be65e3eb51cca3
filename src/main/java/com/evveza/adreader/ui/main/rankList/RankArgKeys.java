/*
 * Holds shared constant keys for ranking page arguments, two navigation type values, two style
 * values, and a map from channel ids 11, 21 and 31 to their display names. The map is one shared
 * HashMap, filled when the interface is first initialized.
 */
package com.evveza.adreader.ui.main.rankList;

import java.util.HashMap;
import java.util.Map;

/**
 * 排行榜模块常量
 */
public interface RankArgKeys {
    /** 是否可返回 */
    String KEY_SUPPORT_BACK = "supportBack";
    /** 榜单 ID */
    String KEY_RANK_ID = "rankId";
    /** 分类 ID */
    String KEY_CLASSIFY_ID = "classifyID";
    /** 导航类型 */
    String KEY_NAV_TYPE = "navType";
    /** 导航 ID */
    String KEY_NAV_ID = "navId";
    /** 来源 ID */
    String KEY_SOURCE_ID = "sourceId";
    /** 点击类型 */
    String KEY_TAP_TYPE = "tap_type";
    /** 是否为二级页 */
    String KEY_IS_SECOND_FRAGMENT = "is_second_fragment";

    int NAV_TYPE_TAB = 1;
    int NAV_TYPE_PAGE = 2;

    int STYLE_NORMAL = 1;
    int STYLE_ALT = 2;

    /** 频道名映射 */
    Map<Integer, String> CHANNEL_NAMES = new HashMap<Integer, String>() {
        {
            put(11, "男频");
            put(21, "女频");
            put(31, "图书");
        }
    };
}
