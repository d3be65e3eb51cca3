package storage;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a config interface kept in the key-value store: name is its table (store section); lazy
 * ones are loaded on first use. Read at run time by the config registry (MultiConfigHub).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ClassTag {
    String name();

    boolean lazy() default false;
}
