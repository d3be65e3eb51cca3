/*
 * Holds a start value and a count, both package-private. toString reports only count, for example
 * "count = 3".
 */
package com.evveza.sea.ad.partner.topon;

import androidx.annotation.NonNull;

public class ToponCount {
    public ToponCount(int start, int count) {
        this.start = start;
        this.count = count;
    }
    int start ;
    int count;

    @NonNull
    @Override
    public String toString() {
        return "count = " + count;
    }
}
