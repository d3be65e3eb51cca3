/*
 * Annotation retained only in source, holding int ad type codes: 0 for none, then 10 through 14.
 */
package app.constants2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告类型枚举定义
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdType {
    int AD_TYPE_NONE = 0;

    int AD_TYPE_SPLASH = 10;

    int AD_TYPE_BANNER = 11;
    int AD_TYPE_INTERSTITIAL = 12;
    int AD_TYPE_NATIVE = 13;
    int AD_TYPE_REWARD = 14;
}
