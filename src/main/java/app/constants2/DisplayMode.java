/*
 * Annotation retained only in source, listing four int display modes, 0 through 3, with 0 as the
 * default.
 */
package app.constants2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 显示模式定义
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DisplayMode {
    int MODE_DEFAULT = 0;
    int MODE_FULLSCREEN = 1;
    int MODE_EMBEDDED = 2;
    int MODE_OVERLAY = 3;
}
