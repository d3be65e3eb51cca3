package storage;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the getter of a stored config value: name is its key. The default* elements give the
 * value returned while nothing is stored (for the getter's own type). Read at run time by the
 * config registry (MultiConfigHub).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GetterTag {
    String name();

    int defaultInt() default 0;

    long defaultLong() default 0L;

    boolean defaultBoolean() default false;

    float defaultFloat() default 0f;

    String defaultString() default "";
}
