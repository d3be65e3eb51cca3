package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifier.DefaultFor;
import qualifier.CheckerMarker;

/**
 * 只存在源码级别的标记
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
@DefaultFor({})
@CheckerMarker
public @interface SourceOnlyMarker {
}
