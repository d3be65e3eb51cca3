/*
 * Annotation retained only in source, listing eight vendor ids, 1 through 8; none of them uses 0.
 */
package app.constants2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告供应商定义
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VendorType {
    int VENDOR_1 = 1;
    int VENDOR_2 = 2;
    int VENDOR_3 = 3;
    int VENDOR_4 = 4;
    int VENDOR_5 = 5;
    int VENDOR_6 = 6;
    int VENDOR_7 = 7;
    int VENDOR_8 = 8;
}
