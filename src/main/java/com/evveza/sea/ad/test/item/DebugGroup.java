/*
 * Models one ad network's group in the debug list: its name, icon, child placements and two
 * summary texts. updateTexts is where everything syncs. It recounts the checked children, adds or
 * removes each child's placement id in DebugConfig's stored list, and sets expanded when any child
 * is checked. setNetwork works out the display name and the icon from the raw network name.
 */
package com.evveza.sea.ad.test.item;

import androidx.annotation.DrawableRes;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.test.DebugConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DebugGroup {
    public String networkName;
    public String displayName;
    @DrawableRes public int iconRes;
    /**
     * After updateTexts this means at least one child is checked. It is not the list row's
     * expanded state.
     */
    public boolean expanded;
    public String countText;
    public String selectedCountText;
    public List<DebugChild> children = new ArrayList<>();

    public void updateTexts() {
        countText = String.format("共配置代码位：%s个", children.size());
        int i = 0;
        for (DebugChild child : children) {
            if (child.checked) {
                i++;
                // Every child is written on every call, so the stored list always matches the
                // current checks.
                DebugConfig.addToStoredList(child.placementId);
            } else {
                DebugConfig.removeFromStoredList(child.placementId);
            }
        }
        expanded = i > 0;
        selectedCountText = String.format("已选择代码位：%s个", i);
    }

    /**
     * For example, "admob" becomes "Admob". An empty string throws at charAt(0), and null throws
     * NullPointerException.
     */
    public static String capitalize(String str) {
        char firstChar = str.charAt(0); // 获取第一个字符
        firstChar = Character.toUpperCase(firstChar); // 将第一个字符转换为大写
        return firstChar + str.substring(1); // 替换原来的第一个字符
    }

    /**
     * This does not refresh the texts, so call updateTexts afterwards.
     */
    public void setAllChildrenChecked(boolean checked) {
        Iterator<DebugChild> it = children.iterator();
        while (it.hasNext()) {
            it.next().checked = checked;
        }
    }

    /**
     * Matching is exact and case-sensitive: "AdMob" or an unknown name returns 0, which is no
     * resource.
     */
    public static int iconForNetwork(String networkName) {
        if ("admob".equals(networkName)) {
            return R.mipmap.ad_debug_network_icon_admob;
        } else if ("pangle".equals(networkName)) {
            return R.mipmap.ad_debug_network_icon_15;
        } else if ("topon".equals(networkName)) {
            return R.mipmap.ad_debug_network_icon_66;
        } else if ("facebook".equals(networkName)) {
            return R.mipmap.ad_debug_network_icon_1;
        }

        return 0;
    }

    public void setNetwork(String networkName) {
        this.networkName = networkName;
        this.displayName = capitalize(networkName);
        this.iconRes = iconForNetwork(networkName);
    }
}
