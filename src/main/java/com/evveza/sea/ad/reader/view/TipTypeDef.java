/*
 * Source-retained tip type codes: normal 0, loading 1, done 2; ScreenRewardTipView annotates
 * tipType with this.
 */
package com.evveza.sea.ad.reader.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TipTypeDef {
    int TYPE_NORMAL = 0;
    int TYPE_LOADING = 1;
    int TYPE_DONE = 2;
}
