/*
 * Annotation retained only in source, listing four int load states numbered 0 to 3.
 */
package app.constants2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 状态类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LoadState {
    int STATE_IDLE = 0;
    int STATE_LOADING = 1;
    int STATE_LOADED = 2;
    int STATE_FAILED = 3;
}
