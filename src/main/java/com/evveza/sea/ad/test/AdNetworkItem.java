/*
 * Holds one ad network's numeric id, display name, drawable icon and a selection flag.
 */
package com.evveza.sea.ad.test;

import androidx.annotation.DrawableRes;

public class AdNetworkItem {

    public int id;

    public String name;

    @DrawableRes
    public int iconRes;

    /**
     * Not set by the constructor, so it starts false.
     */
    public boolean selected;

    public AdNetworkItem(int id, String name, int iconRes) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
    }
}
