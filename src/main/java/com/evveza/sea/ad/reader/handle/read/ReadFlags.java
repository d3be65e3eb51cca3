/*
 * Source-only int constants for single-bit flags that can be OR-ed; FLAG_NONE sets no bit.
 */
package com.evveza.sea.ad.reader.handle.read;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ReadFlags {
    int FLAG_NONE = 0;
    int FLAG_BIT2 = 1 << 1;
    int FLAG_BIT4 = 1 << 2;
    int FLAG_BIT8 = 1 << 3;
}
