/*
 * Source-retained size codes for tips: small 1, medium 2, large 3.
 */
package com.evveza.sea.ad.reader.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TipSize {
    int SIZE_SMALL = 1;
    int SIZE_MEDIUM = 2;
    int SIZE_LARGE = 3;
}
