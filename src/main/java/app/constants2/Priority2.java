/*
 * Annotation retained only in source, for five int priorities from 0 (lowest) to 4 (highest), so a
 * larger number ranks higher.
 */
package app.constants2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 优先级常用常量定义, 五个等级
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Priority2 {
    int PRIORITY_LOWEST = 0;
    int PRIORITY_LOW = 1;
    int PRIORITY_NORMAL = 2;
    int PRIORITY_HIGH = 3;
    int PRIORITY_HIGHEST = 4;
}
