/*
 * Holds one priority level of ad candidates together with a used flag for each candidate at the
 * same index, so each addAd appends to both lists and resetUsed clears every flag.
 */
package com.evveza.sea.ad.base.manager.adapter.bean;

import com.evveza.sea.ad.base.config.AdCandidate;

import java.util.ArrayList;
import java.util.List;

public class AdLevel {
    public List<AdCandidate> ads;
    public int level;
    public int minPrice;
    public int cursor;

    public AdLevel(int level) {
        this.level = level;
        this.cursor = 0;
        ads = new ArrayList<>();
        used = new ArrayList<>();
    }

    public void addAd(AdCandidate ad) {
        ads.add(ad);
        used.add(false);
    }

    public List<AdCandidate> getAds() {
        return ads;
    }

    public int getAdCount() {
        return ads.size();
    }

    public int getLevel() {
        return level;
    }

    public boolean isUsed(int i) {
        return used.get(i);
    }

    /**
     * Parallel to ads: index i flags ads.get(i), and isUsed and setUsed throw
     * IndexOutOfBoundsException for an index no addAd created.
     */
    List<Boolean> used;

    public void resetUsed() {
        for (int i = 0; i < used.size(); i++) {
            setUsed(i, false);
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUsed(int i, boolean b) {
        used.set(i, b);
    }
}
